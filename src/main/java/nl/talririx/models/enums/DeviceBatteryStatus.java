package nl.talririx.models.enums;

public enum DeviceBatteryStatus {
    EMPTY, LOW, HALF, FULL
}
