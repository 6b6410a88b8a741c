/*
 * Saves the audio ducking switch to the settings store and suspends until done.
 */
package settings.sound

suspend fun AudioDuckingUpdate(viewModel: SoundViewModel, isChecked: Boolean) {
    viewModel.settingsStore.audioDuckingEnabled.save(isChecked)
}
