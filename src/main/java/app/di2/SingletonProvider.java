package app.di2;

/**
 * A [Provider] which only passes through the call to the factory [Provider] once. After that, the
 * new result is always returned.
 */
public final class SingletonProvider<T> implements dagger.internal.Provider<T>, dagger.Lazy<T> {
  /**
   * A sentinel instead of null, so a factory that returns null is cached and never called again.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile ScopedFactory factory;
  public volatile Object instance = UNINITIALIZED;

  public SingletonProvider(ScopedFactory factory) {
    this.factory = factory;
  }

  public static dagger.internal.Provider wrap(ScopedFactory factory) {
    if (((Object) factory) instanceof SingletonProvider) {
      return factory;
    } else {
      return new SingletonProvider<>(factory);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public final T get() {
    // Read once outside the lock; volatile makes an already cached instance visible without
    // synchronizing.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = factory.get();

          // A reentrant get from inside factory.get on this thread may already have cached an
          // instance; a different result is rejected.
          Object currentInstance = instance;
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + currentInstance
                            + " & "
                            + result
                            + ". This is likely"
                            + " due to a circular dependency.");
          }

          instance = result;

          // The factory is dropped once the instance is cached.
          factory = null;
        }
      }
    }
    return (T) result;
  }
}
