/*
 * Reacts to Rive playback events for the smiley view. When an animation pauses or stops, it calls
 * pollQueue on the state queue, but only if the queue is non-empty. It then calls playAnimation
 * with the queue, the holder's current state and the view, so the next queued state can play.
 */
package smiley

import androidx.compose.runtime.MutableState
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.PlayableInstance
import java.util.LinkedList
import logging2.AppLogger

class SmileyRiveListener(
    private val stateQueue: LinkedList<SmileyState>,
    private val view: RiveAnimationView,
    private val stateHolder: MutableState<SmileyState>
) : RiveFileController.Listener {
    /**
     * Loop and play events need no handling; only pause and stop advance the queue.
     */
    override fun notifyLoop(animation: PlayableInstance) {
    }

    /**
     * Pause and stop share one path, so an animation ending either way continues the queue.
     */
    override fun notifyPause(animation: PlayableInstance) {
        AppLogger.logStubLabeled("Smiley", "animation paused")

        //remove animation from queue here
        if (stateQueue.isNotEmpty()) pollQueue(stateQueue)

        //play the next animation
        playAnimation(stateQueue, stateHolder.value, view)
    }

    override fun notifyPlay(animation: PlayableInstance) {
    }

    override fun notifyStateChanged(stateMachineName: String, stateName: String) {
        AppLogger.logStubLabeled("Smiley", "animation state changed: $stateMachineName - $stateName" )
    }

    /**
     * The empty check keeps pollQueue from being called on an already drained queue.
     */
    override fun notifyStop(animation: PlayableInstance) {
        AppLogger.logStubLabeled("Smiley", "animation stopped")

        //remove animation from queue here
        if (stateQueue.isNotEmpty()) pollQueue(stateQueue)

        //play the next animation
        playAnimation(stateQueue, stateHolder.value, view)
    }
}
