package system

import android.content.Context
import android.media.AudioManager

/** The system's audio service. */
val Context.audioManager: AudioManager
    get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager
