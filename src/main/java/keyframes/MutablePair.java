/*
 * Two mutable fields of one type, overwritten in place, so a single instance can be reused.
 */
package keyframes;

public final class MutablePair<T> {
  public T first;
  public T second;
}
