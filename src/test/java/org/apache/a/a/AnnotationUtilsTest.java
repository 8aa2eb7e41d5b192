/*
 * Robolectric check of AnnotationUtils.equals, hashCode and toString on runtime-retained
 * annotations. The same member values on different classes compare equal, the same values in
 * another order or a null do not, and the hash must match the JVM's own hash for the annotation.
 */
package org.apache.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@RunWith(RobolectricTestRunner.class)
public class AnnotationUtilsTest
{

    /**
     * Runtime retention is needed so that getAnnotation can find the annotation while the test
     * runs; without it getAnnotation would return null.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @interface Tag
    {
        int[] value();
    }

    @Tag({1, 2}) static class A { }
    @Tag({1, 2}) static class B { }
    /**
     * C holds the same numbers as A and B in reverse order, so array order must count toward
     * equality.
     */
    @Tag({2, 1}) static class C { }

    @Test
    public void comparesHashesAndPrintsAnnotationsByMembers()
    {
        Tag a = A.class.getAnnotation(Tag.class);
        Tag c = C.class.getAnnotation(Tag.class);
        assertTrue(AnnotationUtils.equals(a, B.class.getAnnotation(Tag.class)));
        assertFalse(AnnotationUtils.equals(a, c));
        assertFalse(AnnotationUtils.equals(a, null));
        // the same hash as the JDK's own annotations
        assertEquals(a.hashCode(), AnnotationUtils.hashCode(a));
        assertEquals(c.hashCode(), AnnotationUtils.hashCode(c));
        // The expected text uses the binary class name with $ for the nested type, prints members
        // as name=value, and prints arrays in brackets with no spaces.
        assertEquals("@org.apache.a.a.AnnotationUtilsTest$Tag(value=[1,2])", AnnotationUtils.toString(a));
    }
}
