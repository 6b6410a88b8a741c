package app.audio

import android.content.Context

object ContextConstructorRef {
    /**
     * Constructor reference that builds an Analytics from a Context.
     */
    val createAudioManager: (Context) -> Analytics = ::Analytics
}
