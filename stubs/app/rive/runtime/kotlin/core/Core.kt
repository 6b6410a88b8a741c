// Stand-ins for Rive's runtime core types (app.rive:rive-android, app.rive.runtime.kotlin.core;
// not readable here): a playing animation or state machine, an event of a state machine, and a
// state machine with the names of its inputs.
package app.rive.runtime.kotlin.core

open class PlayableInstance(open val name: String)

class RiveEvent(val name: String)

class StateMachineInstance(override val name: String, val inputNames: List<String>) : PlayableInstance(name)
