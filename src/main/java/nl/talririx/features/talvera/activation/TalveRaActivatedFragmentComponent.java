/*
 * Marker interface that the activated fragment's component is cast to during attachment.
 */
package nl.talririx.features.talvera.activation;

public interface TalveRaActivatedFragmentComponent {
}
