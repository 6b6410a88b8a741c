package app.di2;

/**
 * Adds nothing to javax.inject.Provider but marks factories that SingletonProvider accepts.
 */
public interface ScopedFactory<T> extends javax.inject.Provider<T> {}
