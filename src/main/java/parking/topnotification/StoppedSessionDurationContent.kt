/*
 * Draws the session-duration label and the elapsed time of a stopped session inside a column. The
 * class keeps the session and both animation scopes so that the time text can act as a shared
 * element, moving between contents that use the same key during the animated transition.
 */
package parking.topnotification

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.language.stringResourceLocale
import app.format.DurationFormatter
import app.compose.wrappers2.AppTheme
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.talririx.R
import nl.talririx.parking.domain.model.Parking4411Session
import parking.ui.SharedElementKey

/**
 * Renders the "Stopped — duration" content after the parking session has ended.
 * Shows the label and the amount of time the user has actually been parked.
 */
class StoppedSessionDurationContent(
    private val session: Parking4411Session?,
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedContentScope: AnimatedContentScope
) {

    @Composable
    fun ColumnScope.Content() {
        // Without a session or a stop time nothing is drawn, and past this line the session is
        // known to be non-null.
        val timeStop = session?.timeStop ?: return

        // remember has no keys, so the text is computed once each time this enters composition and
        // does not follow later changes to the session's times.
        val parkingDuration by remember {
            val stoppedParkingDuration = timeStop.time.toDuration(DurationUnit.MILLISECONDS)
            // Holds the start time in milliseconds. For example, a start of 1,000,000 ms and a
            // stop of 4,600,000 ms give 3,600,000 ms, which is sixty minutes, formatted with a
            // minute unit.
            val secondsParked = session.timeStart.time.toDuration(DurationUnit.MILLISECONDS)
            mutableStateOf(
                DurationFormatter(0).format(
                    stoppedParkingDuration - secondsParked,
                    DurationFormatter.Unit.MINUTE,
                )
            )
        }

        // ── "Session duration" label ──────────────────────────────────
        Text(
            text = stringResourceLocale(R.string.common_session_duration),
            style = AppTheme.typography.bodyMedium,
            color = AppTheme.colorsScheme.onSurface,
        )

        // ── Elapsed time ──────────────────────────────────────────────
        with(sharedTransitionScope) {
            // Keyed by SharedElementKey.DurationText, this text animates between matching elements
            // during the transition run by animatedContentScope.
            Text(
                text = parkingDuration,
                style = AppTheme.typography.titleMedium,
                color = AppTheme.colorsScheme.primary,
                modifier = Modifier.sharedElement(
                    sharedContentState = rememberSharedContentState(
                        key = SharedElementKey.DurationText
                    ),
                    animatedVisibilityScope = animatedContentScope,
                ),
            )
        }
    }
}
