package app.popup

/** What the user picked in the silent-volume popup: warnings only, sound on, or sound off. */
enum class PopupEvent {
    SOUND_NOTIFICATION,
    SOUND_ON,
    SOUND_OFF,
}
