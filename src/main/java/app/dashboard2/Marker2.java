/*
 * Empty type that the fragment's generated component is cast to on attach.
 */
package app.dashboard2;

public interface Marker2 {
}
