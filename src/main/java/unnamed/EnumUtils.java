/*
 * Looks up an enum constant by name from a wildcard class.
 */
package unnamed;

class EnumUtils {
    public static Object valueOfEnum(Class<? extends Enum<?>> clazz, String name) {
        // The raw cast lets Enum.valueOf accept the wildcard class; an unknown name throws
        // IllegalArgumentException.
        return Enum.valueOf((Class) clazz, name);
    }
}
