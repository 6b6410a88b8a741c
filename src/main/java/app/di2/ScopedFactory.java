package app.di2;

/**
 * Adds nothing to p.a_2 but marks factories that SingletonProvider accepts.
 */
public interface ScopedFactory<T> extends p.a_2<T> {}
