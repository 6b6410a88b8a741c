/*
 * Three causes for an empty overview: no trips, no internet, other.
 */
package nl.talririx.models.enums;

public enum TalveRaOverViewEmptyState {
    NO_TRIPS, NO_INTERNET,OTHER
}
