// Stand-in for kotlin-reflect's IntegerValueConstant as the obfuscated copy names it (cp2): the same thing as
// the copied WrappedValue, with getType the constant's type in a module.
package unnamed;

public abstract class cp2<T> extends WrappedValue<T> {
    protected cp2(T value) {
        super(value);
    }

    public abstract jj4 getType(yg3 module);
}
