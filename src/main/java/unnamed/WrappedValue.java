/*
 * Abstract ValueHolder subtype whose constructor only passes the value up to ValueHolder.
 */
package unnamed;

public abstract class WrappedValue<T> extends ValueHolder<T> {

  protected WrappedValue(T value) {
    super(value);
  }
}
