/*
 * Entry-point type with no members, which ConnectedFragmentBase casts its component to during
 * injection.
 */
package app.ble.pairing;

public interface ConnectedFragmentEntryPoint
{
}
