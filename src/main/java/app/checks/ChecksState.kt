package app.checks

import androidx.compose.runtime.mutableStateOf

/**
 * Both icon sets live in Compose state, so replacing either recomposes its readers.
 */
class ChecksState(checks: CheckIcons, close: CloseIcons) {
    val checksState = mutableStateOf(checks)
    val closeState = mutableStateOf(close)

    /** The states under the names the composables read them by. */
    val check get() = checksState
    val close get() = closeState
    val checks: CheckIcons get() = checksState.value
}
