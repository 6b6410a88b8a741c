/*
 * Connection states that a device can be in, including a failed attempt.
 */
package nl.talririx.models.enums;

public enum TalririxDeviceConnectionStatus {
    DISCONNECTED, CONNECTION_CLOSED, CONNECTED, CONNECTED_WOOF, CONNECTION_FAILED
}
