// Stand-in for Rive's file controller (app.rive:rive-android; not readable here): keeps the
// listeners of a Rive view and tells them when it plays and when a state machine's state changes.
package app.rive.runtime.kotlin.controllers

import app.rive.runtime.kotlin.core.PlayableInstance
import app.rive.runtime.kotlin.core.RiveEvent

class RiveFileController {

    interface Listener {
        fun notifyPlay(animation: PlayableInstance)
        fun notifyPause(animation: PlayableInstance)
        fun notifyStop(animation: PlayableInstance)
        fun notifyLoop(animation: PlayableInstance)
        fun notifyStateChanged(stateMachineName: String, stateName: String)
    }

    interface RiveEventListener {
        fun notifyEvent(event: RiveEvent)
    }

    private val listeners = mutableListOf<Listener>()
    private val eventListeners = mutableListOf<RiveEventListener>()

    fun registerListener(listener: Listener) {
        listeners.add(listener)
    }

    fun addEventListener(listener: RiveEventListener) {
        eventListeners.add(listener)
    }

    fun play(name: String) {
        val playing = PlayableInstance(name)
        listeners.toList().forEach { it.notifyPlay(playing) }
    }

    fun stateChanged(stateMachineName: String, stateName: String) {
        listeners.toList().forEach { it.notifyStateChanged(stateMachineName, stateName) }
    }

    /** Hands an event of the file's state machine to the event listeners. */
    fun fireEvent(event: RiveEvent) {
        eventListeners.toList().forEach { it.notifyEvent(event) }
    }
}
