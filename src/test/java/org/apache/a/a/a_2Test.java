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
public class a_2Test
{

    @Retention(RetentionPolicy.RUNTIME)
    @interface Tag
    {
        int[] value();
    }

    @Tag({1, 2}) static class A { }
    @Tag({1, 2}) static class B { }
    @Tag({2, 1}) static class C { }

    @Test
    public void comparesHashesAndPrintsAnnotationsByMembers()
    {
        Tag a = A.class.getAnnotation(Tag.class);
        Tag c = C.class.getAnnotation(Tag.class);
        assertTrue(a_2.a(a, B.class.getAnnotation(Tag.class)));
        assertFalse(a_2.a(a, c));
        assertFalse(a_2.a(a, null));
        // the same hash as the JDK's own annotations
        assertEquals(a.hashCode(), a_2.a(a));
        assertEquals(c.hashCode(), a_2.a(c));
        assertEquals("@org.apache.a.a.a_2Test$Tag(value=[1,2])", a_2.b(a));
    }
}
