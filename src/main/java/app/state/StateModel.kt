package app.state

/** A screen's state model; [UiState] holds the value the screen shows (ActionAdapter kind 1 copies it into a new state). */
class StateModel {
    data class UiState(val value: Any?)
}
