// Stand-in for kotlin-reflect's resolve.constants.ConstantValue as the copied WrappedValue names it
// (ValueHolder): the constant's value.
package unnamed;

/**
 * Declares no getType(module), unlike kotlin-reflect's ConstantValue.
 */
public abstract class ValueHolder<T> {
    private final T value;

    protected ValueHolder(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
