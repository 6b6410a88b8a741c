// Stand-in for Rive's animation view (app.rive:rive-android, app.rive.runtime.kotlin; its POM
// cannot be read here and its renderer is native code): a view that holds a Rive file's resource
// id and the inputs set on its state machines, draws nothing, and tells its listeners when it
// plays and when an input changes.
package app.rive.runtime.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.StateMachineInstance

class RiveAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    val controller = RiveFileController()

    /** The stand-in reads no .riv file, so it knows no state machines of the file. */
    val stateMachines: List<StateMachineInstance> get() = emptyList()

    var resourceId: Int = 0
        private set

    /** The values set on the state machines' inputs, by "stateMachine/input". */
    val inputs = mutableMapOf<String, Any?>()

    fun setRiveResource(
        resId: Int,
        artboardName: String? = null,
        animationName: String? = null,
        stateMachineName: String? = null,
        autoplay: Boolean = true,
    ) {
        resourceId = resId
        if (autoplay) play(stateMachineName ?: animationName ?: "")
    }

    fun registerListener(listener: RiveFileController.Listener) = controller.registerListener(listener)

    fun play(animationName: String) = controller.play(animationName)

    fun fireState(stateMachineName: String, inputName: String) = setInput(stateMachineName, inputName, null)

    fun setBooleanState(stateMachineName: String, inputName: String, value: Boolean) =
        setInput(stateMachineName, inputName, value)

    fun setNumberState(stateMachineName: String, inputName: String, value: Float) =
        setInput(stateMachineName, inputName, value)

    private fun setInput(stateMachineName: String, inputName: String, value: Any?) {
        inputs["$stateMachineName/$inputName"] = value
        controller.stateChanged(stateMachineName, inputName)
    }
}
