package inject;

import javax.inject.Provider;

/**
 * A {@link Provider} implementation that memoizes the result of another {@link Provider} using
 * double-check idiom.
 */
public final class DoubleCheck<T> implements Provider<T> {
    /**
     * This sentinel differs from every factory result, including null, so a null result is cached
     * like any other.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Factory factory;
    public volatile Object instance;

    @Override
    @SuppressWarnings(""
            + "unchecked" // cast only happens when result comes from the factory
    )
    public T get() {
        // Fast path: one volatile read, and no lock once instance holds a result.
        Object result = instance;

        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Read again under the lock, because another thread may have set instance while
                // this one waited.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = factory.get();

                    // factory.get() can call get() on this provider again through a dependency
                    // cycle. A nested call that stored a different result is an error.
                    Object currentInstance = instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentInstance
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    /* Null out the reference to the provider. We are never going to need it again, so
                     * we can make it eligible for GC. */
                    factory = null;
                }
            }
        }
        return (T) result;
    }

    public static Provider provider(Factory factory) {
        if ((Object) factory instanceof DoubleCheck) {
            return factory;
        }
        DoubleCheck doubleCheck = new DoubleCheck<>();
        // get() calls the factory only while instance holds the sentinel, so it must start with
        // that value.
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.factory = factory;

        return doubleCheck;
    }
}
