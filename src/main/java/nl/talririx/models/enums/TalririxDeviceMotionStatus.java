/*
 * Motion states that a device can be in: parked, stopped or driving.
 */
package nl.talririx.models.enums;

public enum TalririxDeviceMotionStatus {
    PARKED, STOPPED, DRIVING
}
