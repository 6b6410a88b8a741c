package nl.talririx.models.enums

/** Which of the two device generations are paired. */
enum class TalririxDevicesConnected {
    NONE,
    ONE,
    TWO,
    BOTH,
}
