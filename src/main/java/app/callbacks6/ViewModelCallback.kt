package app.callbacks6

import settings.sound.SpeechAndSoundPacksViewModel

/**
 * R8-merged no-argument callback, told apart by [kind]: 9 runs once a purchased sound pack was
 * selected in the sound-pack dialog: the sound settings read their state again (target the
 * sound settings' view model).
 */
class ViewModelCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            9 -> (target as SpeechAndSoundPacksViewModel).refreshSoundState()
        }
    }
}
