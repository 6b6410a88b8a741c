/*
 * Concrete CachedItem that adds no fields or behavior of its own.
 */
package app.cache;

public final class CachedBlob extends CachedItem {
}
