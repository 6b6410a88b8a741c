package nl.talririx.models.enums;

public enum TalririxOneMotionStatus {
    PARKED, STOPPED, DRIVING
}
