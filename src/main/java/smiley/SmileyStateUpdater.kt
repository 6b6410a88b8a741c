package smiley

import androidx.compose.runtime.MutableState
import app.rive.runtime.kotlin.RiveAnimationView
import java.util.LinkedList
import logging2.AppLogger

class SmileyStateUpdater(
    private val newState: SmileyState,
    private val stateHolder: MutableState<SmileyState>,
    private val isPlaying: MutableState<Boolean>,
    private val stateQueue: LinkedList<SmileyState>
) : Function1<RiveAnimationView, Unit> {
    override fun invoke(smileyView: RiveAnimationView) {
        //At this stage we have the old state (stateHolder), the new state (newState) and the view, so we can do the logic
        //Logs for debugging
        AppLogger.logStubLabeled(
            "Smiley",
            "${stateHolder.value}, $newState"
        )

        //If the flag is set, play the current state and reset the flag
        if (isPlaying.value) {
            // While the flag is set, the held state is replayed and newState is neither stored nor
            // queued on this call.
            playAnimation(stateQueue, stateHolder.value, smileyView)
            isPlaying.value = false
            return
        }

        //compare old state with new state, if old != new:
        if (stateHolder.value != newState) {
            //Update the state to the new state
            stateHolder.value = newState
            // the new state is not an empty string
            // and stateQueue does not contain new state
            if (stateHolder.value.animationName().isNotEmpty()) {
                // A state already waiting is not queued twice. States with an empty animation name
                // never enter the queue, yet playAnimation still runs for them.
                if(!stateQueue.contains(stateHolder.value)) {
                    stateQueue.add(stateHolder.value)
                    AppLogger.logStubLabeled(
                        "Smiley",
                        "Added smileystate to queue: ${stateHolder.value}"
                    )
                }
            }
            //play the animation for the queue and the current state
            playAnimation(stateQueue, stateHolder.value, smileyView)
        }
    }
}
