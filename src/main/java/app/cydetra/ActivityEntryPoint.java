/*
 * Marker interface with no members; ActivityContextListener casts the activity's generated
 * component to it.
 */
package app.cydetra;

public interface ActivityEntryPoint {
}
