package nl.talririx.models.enums

/** The alarm volume a connected device plays its warnings at; stored as JSON of the name. */
enum class TalririxDeviceVolume {
    SILENT,
    LOW,
    NORMAL,
    HARD,
}
