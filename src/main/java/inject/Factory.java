/*
 * A Provider type that DoubleCheck.provider can wrap to cache its result.
 */
package inject;

import javax.inject.Provider;

public interface Factory<T> extends Provider<T> {
}
