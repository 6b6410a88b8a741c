package flow

/**
 * The state holder a driving-mode view keeps (BaseDrivingModeView.stateFlow); nothing in the code
 * reads or writes through it, so it holds no members.
 */
class FlowHolder
