/*
 * Renders the top notification bar for an active parking session: a full-width bar in the palette
 * colour with a parking icon and a countdown on one side and a button on the other. The countdown
 * gets the session's hours, minutes and seconds from the ActiveParking details. The icon, the
 * countdown and the button each get a shared element key. Other content under the same
 * AnimatedContentScope that uses the same keys can then animate these parts between the two
 * layouts. The caller supplies both scopes, and the button calls onClick.
 */
package parking.topnotification

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import composables.texts.CountdownText
import icons.ParkingTopIcon
import app.parking.notification.ParkingNotificationManager.ParkingNotificationState.ActiveParking
import parking.ui.SharedElementKey as ParkingSharedElement
import app.compose.wrappers2.AppTheme
import app.theme.labelColor
import app.theme.paletteColor

open class ActiveParkingContent(
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedContentScope: AnimatedContentScope,
    private val onClick: () -> Unit, details: ActiveParking
) {

    /**
     * details is not a val parameter, so it is stored here for the composable to read.
     */
    private val details = details

    @OptIn(ExperimentalSharedTransitionApi::class)
    @Composable
    open fun ActiveParkingContent() {
        // details becomes the receiver so hours, minutes and seconds below read its values.
        with(details) {
            Column(
                modifier = Modifier.fillMaxWidth().background(
                    paletteColor()
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The large and small styles go to CountdownText together. Both are centered and
                // use labelColor over the palette background.
                val largestTextStyle = AppTheme.typography.headlineMedium.copy(
                    color = labelColor(),
                    fontWeight = FontWeight.W800,
                    textAlign = TextAlign.Center
                )
                val subTextStyle = AppTheme.typography.titleMedium.copy(
                    color = labelColor(),
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center
                )
                // sharedElement and rememberSharedContentState are members of
                // SharedTransitionScope, so they are only reachable inside this receiver block.
                sharedTransitionScope.apply {

                    // SpaceBetween puts the icon and countdown group at the start and the button
                    // at the end.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing.small),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The key must match one used in the other content for the icon to be
                            // animated as the same element.
                            ParkingTopIcon(
                                modifier = Modifier.sharedElement(
                                    rememberSharedContentState(ParkingSharedElement.ParkingIcon),
                                    animatedContentScope
                                )
                            )
                            CountdownText(
                                modifier = Modifier.sharedElement(
                                    rememberSharedContentState(ParkingSharedElement.DurationText),
                                    animatedContentScope
                                ),
                                hours = hours,
                                minutes = minutes,
                                seconds = seconds,
                                largeTextStyle = largestTextStyle,
                                smallTextStyle = subTextStyle
                            )
                        }
                        // The button gets its own shared element key and the onClick passed to the
                        // constructor.
                        parkingTopNotificationButton(
                            modifier = Modifier.sharedElement(
                                rememberSharedContentState(ParkingSharedElement.Button),
                                animatedContentScope
                            ), onClick = onClick
                        )
                    }

                }
            }

        }

    }
}
