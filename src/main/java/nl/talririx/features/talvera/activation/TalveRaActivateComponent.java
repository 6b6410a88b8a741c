/*
 * Marker interface that the activate activity's Hilt component is cast to.
 */
package nl.talririx.features.talvera.activation;

public interface TalveRaActivateComponent {
}
