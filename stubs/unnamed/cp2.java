// Stand-in for kotlin-reflect's IntegerValueConstant as the obfuscated copy names it (cp2): the same thing as
// the copied WrappedValue, with l1ili1l1il1il1il1i the constant's type in a module.
package unnamed;

public abstract class cp2<T> extends WrappedValue<T> {
    protected cp2(T value) {
        super(value);
    }

    public abstract jj4 l1ili1l1il1il1il1i(yg3 module);
}
