/*
 * Declares an empty final class with no fields or methods.
 */
package app.locale;

public final class LocalePlaceholder {
}
