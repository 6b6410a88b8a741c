package app.galbezo

/** The size a licence plate is drawn in (LicensePlate): MEDIUM in the larger label style, SMALL in body text. */
enum class PlateSize {
    SMALL,
    MEDIUM,
}
