package settings.sound

/** The test tags of the sound screen's controls (exposed as resource ids for UI automation). */
object SettingsTags {
    const val SYSTEM_VOLUME_CHANGED_BUTTON = "system_volume_changed_button"
    const val SOUND_VIBRATION_BUTTON = "sound_vibration_button"
    const val FORCE_EARPIECE_BUTTON = "force_earpiece_button"
}
