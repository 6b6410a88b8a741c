package nl.talririx.models.enums

/** The navigation icon a screen's toolbar shows; each screen maps it to its drawable. */
enum class Indicator {
    HOME,
    BACK,
    CLOSE,
    NIGHTMODE_BACK,
    NIGHTMODE_CLOSE,
    HAMBURGER_EASTER_EGG,
}
