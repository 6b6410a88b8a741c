package delegate.property;

import kotlin.reflect.KProperty;

/**
 * A base interface to implement a property delegate for read-write properties.
 * Use to define a property delegate for [var]-s.
 *
 * @param <T> Owner type of a delegated property
 * @param <V> Type of a delegate (property's value type)
 *
 */
public interface ReadWriteProperty<T, V> extends ReadOnlyProperty<T, V> {
    /**
     * Putting passed [value] into a delegate
     *
     * @param thisRef Owner of a delegated property
     * @param property Representation of a delegated property
     * @param value Value of a delegated property
     */
    void setValue(final T thisRef, final KProperty<?> property, final V value);
}
