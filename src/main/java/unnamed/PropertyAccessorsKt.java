package unnamed;

public final class PropertyAccessorsKt {
    public static final boolean hasNoGetter(n34 propertyDescriptor) {
        zp2.g(propertyDescriptor, "<this>");
        return propertyDescriptor.getGetter() == null;
    }
}
