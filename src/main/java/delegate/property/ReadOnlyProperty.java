package delegate.property;

import kotlin.reflect.KProperty;

/**
 * A base interface to implement a property delegate for read-only properties.
 * Use to define a property delegate for [val]-s.
 *
 * @param <T> Owner type of a delegated property
 * @param <V> Type of a delegate (property's value type)
 *
 */
public interface ReadOnlyProperty<T, V> {
    /**
     * Returns an instance of delegate.
     *
     * @param thisRef Owner of a delegated property
     * @param property Representation of a delegated property
     * @return A value of a delegated property
     */
    V getValue(final T thisRef, final KProperty<?> property);
}
