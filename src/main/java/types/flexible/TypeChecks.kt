/*
 * Tells whether a type, once unwrapped, is a PlatformType.
 */
package types.flexible

val KotlinType.isPlace: Boolean get() = unwrap() is PlatformType
