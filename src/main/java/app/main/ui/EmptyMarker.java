/*
 * Interface with no members, usable only as a marker type.
 */
package app.main.ui;

public interface EmptyMarker {}
