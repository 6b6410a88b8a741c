package app.di2;

/**
 * A [Provider] implementation which can have its delegate [Provider] set.
 *
 * If the delegate is null when fetching, throw [IllegalStateException].
 */
public final class DelegatingProvider<T> implements ScopedFactory<T> {
  /**
   * Left null by construction; there is no setter, so callers assign this field directly.
   */
  public dagger.internal.Provider<T> delegate;

  @Override
  public final T get() {
    if (delegate == null) {
      throw new IllegalStateException();
    }
    return delegate.get();
  }
}
