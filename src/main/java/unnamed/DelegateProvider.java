package unnamed;

/**
 * A provider that forwards {@link #get()} to a delegate which can be set only once.
 */
public final class DelegateProvider<T> implements Provider2<T> {

  private Supplier<T> delegate;

  /** Sets the {@link Supplier} to which to forward requests. */
  public static <T> void setDelegate(Supplier<T> forwardingProvider, Supplier<T> delegate) {
    NullChecks.checkNotNull(delegate);
    DelegateProvider<T> delegateProvider = (DelegateProvider<T>) forwardingProvider;
    if (delegateProvider.delegate != null) {
      throw new IllegalStateException();
    }
    delegateProvider.delegate = delegate;
  }

  @Override
  public T get() {
    Supplier<T> delegate = this.delegate;
    if (delegate == null) {
      throw new IllegalStateException();
    }
    return delegate.get();
  }
}
