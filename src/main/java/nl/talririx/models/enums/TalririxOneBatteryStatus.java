package nl.talririx.models.enums;

public enum TalririxOneBatteryStatus {
    LOW, HALF, FULL
}
