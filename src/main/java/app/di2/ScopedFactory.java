package app.di2;

/**
 * Adds nothing to dagger.internal.Provider but marks factories that SingletonProvider accepts.
 */
public interface ScopedFactory<T> extends dagger.internal.Provider<T> {}
