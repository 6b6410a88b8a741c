package delegate.property;

/**
 * A base property delegate type to implement delegated properties.
 *
 * @param <T> Owner type of a delegated property
 * @param <D> Type of a delegate (property's value type)
 */
public interface PropertyDelegate<T, D> {}
