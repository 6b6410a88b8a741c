/*
 * The two trip kinds that decide how FMTrip counts business kilometres.
 */
package nl.talririx.fmcore.models.data.trip;

public enum FMTripType {
    PRIVATE,
    BUSINESS
}
