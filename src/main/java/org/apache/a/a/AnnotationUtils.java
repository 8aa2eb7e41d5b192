/*
 * equals compares the annotation types, then walks the no-arg members and hands each pair to
 * memberEquals, which dispatches to arrayMemberEquals for arrays or back to equals for nested
 * annotations. hashCode sums one hashMember term per member, using arrayMemberHash for arrays and
 * recursing for nested annotations. toString feeds every no-arg member to a ToStringBuilder styled
 * by TO_STRING_STYLE, whose appendDetail calls toString again for nested annotations. The only
 * state is that one style instance, shared by every call and never changed after its initializer
 * runs.
 */
package org.apache.a.a;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Equality, hash and string form for annotations, built by reflection over their declared member
 * methods.
 */
public class AnnotationUtils {

    /**
     * One shared style, configured in its instance initializer: full detail, array contents, no
     * identity hash, members inside parentheses separated by ", ", and arrays inside brackets. An
     * annotation therefore prints as @ and its type name, followed by name=value pairs.
     */
    private static final ToStringStyle TO_STRING_STYLE = new ToStringStyle() {
        // ToStringStyle is Serializable, so the anonymous subclass declares its own version id.
        private static final long serialVersionUID = 1L;

        {
            setDefaultFullDetail(true);
            setArrayContentDetail(true);
            setUseClassName(true);
            setUseShortClassName(true);
            // With no identity hash after the type name, two equal annotations print the same
            // string.
            setUseIdentityHashCode(false);
            setContentStart("(");
            setContentEnd(")");
            setFieldSeparator(", ");
            setArrayStart("[");
            setArrayEnd("]");
        }

        @Override
        protected String getShortClassName(Class<?> clazz) {
            // The runtime class of an annotation instance is normally a proxy, so the annotation
            // type is taken from the first interface that extends Annotation.
            Class<?> annotationType = null;
            for (Class<?> type : ClassUtils.getAllInterfaces(clazz)) {
                if (Annotation.class.isAssignableFrom(type)) {
                    annotationType = type;
                    break;
                }
            }
            // Despite the method name, this prints the full type name after '@'. If no Annotation
            // interface is found, only "@" is printed.
            return new StringBuilder(annotationType == null ? "" : annotationType.getName()).insert(0, '@').toString();
        }

        @Override
        protected void appendDetail(StringBuffer buffer, String fieldName, Object value) {
            // Nested annotation values are printed with toString(Annotation), so they take the same form.
            super.appendDetail(buffer, fieldName, value instanceof Annotation ? AnnotationUtils.toString((Annotation) value) : value);
        }
    };

    /**
     * Equal when both have the same annotationType and every no-arg member with a valid type
     * compares equal. A reflection failure gives false.
     */
    public static boolean equals(Annotation a1, Annotation a2) {
        // This also covers the case where both arguments are null, which counts as equal.
        if (a1 == a2) {
            return true;
        }
        if (a1 == null || a2 == null) {
            return false;
        }
        Class<? extends Annotation> type1 = a1.annotationType();
        Class<? extends Annotation> type2 = a2.annotationType();
        // Validate.notNull throws NullPointerException with this formatted message if an
        // implementation returns a null annotationType().
        Validate.notNull(type1, "Annotation %s with null annotationType()", new Object[]{a1});
        Validate.notNull(type2, "Annotation %s with null annotationType()", new Object[]{a2});
        // Different annotation types are never equal, even when all their member values match.
        if (!type1.equals(type2)) {
            return false;
        }

        try {
            // getDeclaredMethods lists only the members declared on the annotation type, not those
            // inherited from Object or Annotation.
            for (Method m : type1.getDeclaredMethods()) {
                if (m.getParameterTypes().length == 0 && isValidAnnotationMemberType(m.getReturnType())) {
                    Object v1 = m.invoke(a1);
                    Object v2 = m.invoke(a2);
                    // The first member that differs ends the walk with false.
                    if (!memberEquals(m.getReturnType(), v1, v2)) {
                        return false;
                    }
                }
            }
            return true;
        } catch (IllegalAccessException ex) {
            return false;
        } catch (InvocationTargetException ex) {
            return false;
        }
    }

    /**
     * Summing the per-member terms makes member order irrelevant. A null member value throws
     * IllegalStateException, and checked exceptions are wrapped in RuntimeException.
     */
    public static int hashCode(Annotation annotation) {
        // The terms are added with int arithmetic, so overflow wraps silently and the order of
        // members does not affect the sum.
        int result = 0;
        // Unlike equals, this invokes every declared method, with no filter on parameters or
        // return type.
        for (Method m : annotation.annotationType().getDeclaredMethods()) {
            try {
                Object value = m.invoke(annotation);
                if (value == null) {
                    throw new IllegalStateException(String.format("Annotation method %s returned null", new Object[]{m}));
                }
                result += hashMember(m.getName(), value);
            } catch (RuntimeException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        return result;
    }

    public static String toString(Annotation annotation) {
        // The annotation itself is the builder's object, so the style's getShortClassName produces
        // the leading @ and type name.
        ToStringBuilder builder = new ToStringBuilder(annotation, TO_STRING_STYLE);
        for (Method m : annotation.annotationType().getDeclaredMethods()) {
            // A parameter count of zero or less means no parameters.
            if (m.getParameterTypes().length <= 0) {
                try {
                    // Each value passes through TO_STRING_STYLE.appendDetail, so nested
                    // annotations print in this same form.
                    builder.append(m.getName(), m.invoke(annotation));
                } catch (RuntimeException ex) {
                    throw ex;
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
        }
        return builder.build();
    }

    /**
     * Valid member types are primitive, enum, annotation, String and Class, or a one-level array
     * of one of these. Null is invalid.
     */
    public static boolean isValidAnnotationMemberType(Class<?> type) {
        if (type == null) {
            return false;
        }
        if (type.isArray()) {
            // Only one array level is unwrapped: for int[][] the component is int[], which matches
            // none of the checks below, so the result is false.
            type = type.getComponentType();
        }
        if (type.isPrimitive() || type.isEnum() || type.isAnnotation() || String.class.equals(type)) {
            return true;
        }
        return Class.class.equals(type);
    }

    /**
     * Example: name "x" (hash 120) with Integer 5 gives 15240 ^ 5 = 15245.
     */
    private static int hashMember(String name, Object value) {
        // name.hashCode() * 127 wraps on overflow, which is harmless for a hash.
        int part1 = name.hashCode() * 127;
        if (value.getClass().isArray()) {
            // Arrays are hashed by content, never by array identity.
            return part1 ^ arrayMemberHash(value.getClass().getComponentType(), value);
        }
        if (value instanceof Annotation) {
            // Nested annotations are hashed with this class's hashCode, not their own.
            return part1 ^ hashCode((Annotation) value);
        }
        return part1 ^ value.hashCode();
    }

    /**
     * The declared member type, not the runtime value, selects array, annotation or plain equals.
     */
    private static boolean memberEquals(Class<?> type, Object o1, Object o2) {
        // Catches identical references, for example the same enum constant or the same Class
        // object.
        if (o1 == o2) {
            return true;
        }
        if (o1 == null || o2 == null) {
            return false;
        }
        // The declared type decides the path: an array member compares element by element, not by
        // reference.
        if (type.isArray()) {
            return arrayMemberEquals(type.getComponentType(), o1, o2);
        }
        if (type.isAnnotation()) {
            return equals((Annotation) o1, (Annotation) o2);
        }
        return o1.equals(o2);
    }

    /**
     * The matching Arrays.equals overload is picked by component type. Annotation arrays are
     * compared element by element with equals().
     */
    private static boolean arrayMemberEquals(Class<?> clazz, Object left, Object right) {
        // Annotation arrays are tested first, because the Object[] overload below would use each
        // element's own equals instead of this class's.
        if (clazz.isAnnotation()) {
            return annotationArrayMemberEquals((Annotation[]) left, (Annotation[]) right);
        }
        if (clazz.equals(Byte.TYPE)) {
            return Arrays.equals((byte[]) left, (byte[]) right);
        }
        if (clazz.equals(Short.TYPE)) {
            return Arrays.equals((short[]) left, (short[]) right);
        }
        if (clazz.equals(Integer.TYPE)) {
            return Arrays.equals((int[]) left, (int[]) right);
        }
        if (clazz.equals(Character.TYPE)) {
            return Arrays.equals((char[]) left, (char[]) right);
        }
        if (clazz.equals(Long.TYPE)) {
            return Arrays.equals((long[]) left, (long[]) right);
        }
        if (clazz.equals(Float.TYPE)) {
            return Arrays.equals((float[]) left, (float[]) right);
        }
        if (clazz.equals(Double.TYPE)) {
            return Arrays.equals((double[]) left, (double[]) right);
        }
        if (clazz.equals(Boolean.TYPE)) {
            return Arrays.equals((boolean[]) left, (boolean[]) right);
        }
        // String, Class and enum arrays fall through to the Object[] overload, which compares with
        // each element's equals.
        return Arrays.equals((Object[]) left, (Object[]) right);
    }

    /**
     * Element order matters.
     */
    private static boolean annotationArrayMemberEquals(Annotation[] left, Annotation[] right) {
        // Arrays of different length are unequal before any element is compared.
        if (left.length != right.length) {
            return false;
        }
        for (int i = 0; i < left.length; i++) {
            if (!equals(left[i], right[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Annotation arrays fall through to Arrays.hashCode(Object[]), which uses each element's own
     * hashCode().
     */
    private static int arrayMemberHash(Class<?> clazz, Object o) {
        // Component types are checked in the same order as in arrayMemberEquals, so each primitive
        // array gets the matching Arrays.hashCode overload.
        if (clazz.equals(Byte.TYPE)) {
            return Arrays.hashCode((byte[]) o);
        }
        if (clazz.equals(Short.TYPE)) {
            return Arrays.hashCode((short[]) o);
        }
        if (clazz.equals(Integer.TYPE)) {
            return Arrays.hashCode((int[]) o);
        }
        if (clazz.equals(Character.TYPE)) {
            return Arrays.hashCode((char[]) o);
        }
        if (clazz.equals(Long.TYPE)) {
            return Arrays.hashCode((long[]) o);
        }
        if (clazz.equals(Float.TYPE)) {
            return Arrays.hashCode((float[]) o);
        }
        if (clazz.equals(Double.TYPE)) {
            return Arrays.hashCode((double[]) o);
        }
        if (clazz.equals(Boolean.TYPE)) {
            return Arrays.hashCode((boolean[]) o);
        }
        return Arrays.hashCode((Object[]) o);
    }
}
