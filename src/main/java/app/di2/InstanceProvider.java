package app.di2;

/** A scoped factory which returns a constant value. */
public final class InstanceProvider<T> implements ScopedFactory<T>, dagger.Lazy<T> {
  /**
   * Returned unchanged on every get, including null if constructed with null.
   */
  public final T value;

  public InstanceProvider(T value) {
    this.value = value;
  }

  @Override
  public final T get() {
    return value;
  }
}
