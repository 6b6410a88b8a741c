package app.ui.theme

/**
 * The role a button or label plays, which picks its colours (the Kotlin form of Tone.java: its
 * Kotlin callers use the variants as objects). toString gives the bare variant name.
 */
sealed class Tone {
    data object Primary : Tone()
    data object Secondary : Tone()
    data object Weak : Tone()
    data object Informative : Tone()
    data object Success : Tone()
    data object SuccessAlt : Tone()
    data object Warning : Tone()
    data object WarningAlt : Tone()
    data object Danger : Tone()
    data object DangerAlt : Tone()
}
