/*
 * Draws the content of the top notification for an active parking session. When the session
 * details carry an auto-stop time, it formats that time by how far away it is and shows it in bold
 * after a warning icon and a localized prefix, under a divider. A small rounded bar is drawn below
 * in every case. The column's extra padding depends on which anchor the drag state has settled on.
 */
package parking.topnotification

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.parking.notification.ParkingNotificationManager
import app.compose.wrappers2.AppTheme
import app.language.LocaleStringResources
import app.overlay.anchor.conditional
import parking.topnotification.activeParkingPadding
import app.util.formatDate
import nl.talririx.R
import org.joda.time.DateTime
import org.joda.time.Days
import java.util.Date

@Composable
fun ActiveParkingTopNotificationContent(
    dragState: AnchoredDraggableState<Int>,
    sessionHolder: ParkingNotificationManager.ParkingNotificationState.ActiveParking,
) {
    // activeParkingPadding is passed to conditional together with the test that the drag state
    // settled at anchor 1, so the padding follows the sheet's resting anchor.
    Column(
        modifier = Modifier.fillMaxWidth().conditional(dragState.settledValue == 1) { activeParkingPadding() }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        sessionHolder.session.details?.timeAutoStop?.let { maxTime ->
            // Compares calendar dates: checks whether the auto stop falls on tomorrow
            val maxTimeFormat = if (DateTime(maxTime).toLocalDate() == DateTime(Date()).toLocalDate().plusDays(1)) {
                LocaleStringResources.stringResourceLocaleFormat(R.string.common_tomorrow_and_time, arrayOf(maxTime.formatDate("HH:mm")))
            } else if (Days.daysBetween(DateTime(Date()), DateTime(maxTime)).days > 1) {
                maxTime.formatDate("dd MMM, HH:mm")
            } else {
                // Reached for a stop later today, or any other case the two tests above don't
                // catch, showing only hours and minutes.
                maxTime.formatDate("HH:mm")
            }
            // The top padding goes through animateDpAsState, so a change in the theme's small
            // spacing animates instead of jumping.
            HorizontalDivider(
                modifier = Modifier.padding(top = animateDpAsState(AppTheme.dimensions().spacing().small()).value), thickness = 1.dp, color = AppTheme.colors().neutral().outline().animatedColor.value
            )
            Box(
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp), contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_warning_circle), contentDescription = "", modifier = Modifier.size(20.dp)
                    )
                    Text(
                        text = buildAnnotatedString {
                            // Only the text before the first '%' of the resource is kept, dropping
                            // the format placeholder and what follows it, and the bold time is
                            // appended in its place; a string with no '%' is used whole.
                            append(LocaleStringResources.stringResourceLocale(R.string.parking_session_max_time_alt).split("%")[0])
                            withStyle(SpanStyle(fontWeight = FontWeight.W700)) {
                                append(maxTimeFormat)
                            }
                        },
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography().bodyMedium,
                        color = AppTheme.colors().text().primary()
                    )
                }
            }
        }
        // RoundedCornerShape(100) rounds the corners by 100 percent, giving the 32 by 4 dp bar
        // fully rounded ends; it sits outside the auto-stop block, so it is drawn even when there
        // is no auto-stop time.
        Box(
            modifier = Modifier.padding(top = AppTheme.dimensions().spacing().small()).width(32.dp).height(4.dp).clip(RoundedCornerShape(100)).background(AppTheme.colors().neutral().outline().animatedColor.value)
        )
    }
}
