package anwb

/** Whether the road assistance entry of the main drawer is offered: 0 offers it, any other state hides it. */
object AnwbFlags {

    @JvmField
    var roadAssistanceState = 0
}
