package inject;

/**
 * A {@link Factory} implementation that directly returns the given instance when invoked.
 */
public final class InstanceFactory<T> implements Factory<T> {
    public final T instance;

    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        // Returns the same object on every call, so nothing needs to be memoized.
        return instance;
    }
}
