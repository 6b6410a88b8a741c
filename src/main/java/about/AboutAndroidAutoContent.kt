/*
 * Renders a developer settings screen in Jetpack Compose: a scrollable column of titled sections
 * holding switches and tappable rows, all drawn by the single composable invoke operator of a
 * class that holds a Context. Each switch keeps a remembered Boolean seeded from a FeatureFlags
 * property on first composition, and its callback assigns only that remembered copy. Test rows get
 * their click handlers from imported suppliers under local alias names, built inside remember and,
 * where the supplier takes the held Context, keyed on it. Sections are separated by themed
 * spacers, and colours, padding and the section modifier come from theme helper functions.
 */
package about

import app.navigation.factories.CarWarningAlertSupplier as DataWarningAlertAction
import app.navigation.factories.OnboardingStateSupplier as SecondTestAlertAction
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.graphics.Color
import app.car.callbacks.FeatureFlags
import app.ui.items.DefaultItem
import app.theme.screenPadding
import app.util.LocationPermissionOrTestAction as NavigationNotificationAction
import app.util.BackgroundLocationOrTestTrapAction as SignalNotificationAction
import listitem.HeaderItem
import listitem.SwitchItem
import app.compose.wrappers2.AppTheme
import norsavex.ActionSupplier as CarToastAction
import app.theme.labelColor
import app.theme.surfaceColor
import app.theme.mediumClip

/**
 * Holds only the Context used to build the context-dependent test actions; the class is called
 * like a function, e.g. AboutAndroidAutoContent(ctx)() from inside a composition.
 */
class AboutAndroidAutoContent(val appContext: Context) {

    /**
     * Every remember below is positional, so these calls must keep a fixed order and must not be
     * made conditional, or remembered state would attach to the wrong row.
     */
    @Composable
    operator fun invoke() {
        // The colours and the section modifier come from shared composable helpers returning raw values.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(surfaceColor())
        ) {
            // verticalScroll comes before padding, so the horizontal padding sits inside the
            // scrollable area and the whole width scrolls; background is added after padding, so
            // it fills only the padded bounds while the Box colour shows in the margins.
            // rememberScrollState keeps the offset across recompositions.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = screenPadding())
                    .background(surfaceColor()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Caption at the top, coloured by the theme label helper; it scrolls away with the
                // rest of the content.
                Text(
                    "For developers only \uD83D\uDC68\u200D\uD83D\uDCBB \uD83E\uDD84 \uD83D\uDE99 \uD83D\uDCA8",
                    color = labelColor()
                )

                // Section titles all pass an empty Modifier explicitly and sit outside their
                // section container, so they are not inside its background.
                HeaderItem(
                    modifier = Modifier,
                    text = "Map",
                )

                // Container pattern repeated for every group below: background is appended after
                // the modifier returned by mediumClip, so whatever that helper applies wraps the
                // fill, and rows are separated by the theme's small spacing.
                Column(
                    modifier = mediumClip(Modifier)
                        .background(surfaceColor()),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // remember without keys reads FeatureFlags.enableMapZoomButtons once, when
                    // this row first enters composition; a later change to the flag is not picked
                    // up until the screen leaves and re-enters composition. Example: flag true at
                    // entry, user taps, local state becomes false and the switch redraws off.
                    var enableMapZoomButtons by remember { mutableStateOf(FeatureFlags.enableMapZoomButtons) }
                    // onchecked assigns only the remembered variable; no FeatureFlags property is
                    // assigned anywhere in this code, so a toggle lasts only as long as this
                    // composition.
                    SwitchItem(
                        onchecked = {
                            enableMapZoomButtons = it
                        },
                        title = "enableMapZoomButtons",
                        isChecked = enableMapZoomButtons
                    )

                    // Same seed-once, local-only pattern as the row above.
                    var enableMapDebugText by remember { mutableStateOf(FeatureFlags.enableMapDebugText) }
                    SwitchItem(
                        onchecked = {
                            enableMapDebugText = it
                        },
                        title = "enableMapDebugText",
                        isChecked = enableMapDebugText
                    )

                    var enableMapWithContentTemplates by remember {
                        mutableStateOf(FeatureFlags.enableMapWithContentTemplates)
                    }
                    SwitchItem(
                        onchecked = {
                            enableMapWithContentTemplates = it
                        },
                        title = "enableMapWithContentTemplates",
                        isChecked = enableMapWithContentTemplates
                    )
                }

                // Medium gap between sections; the last section is followed by a large spacer
                // instead.
                Spacer(modifier = Modifier.height(AppTheme.dimensions.padding.medium))

                HeaderItem(
                    modifier = Modifier,
                    text = "Nav trip info",
                )
                Column(
                    modifier = mediumClip(Modifier)
                        .background(surfaceColor()),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Only row in this section; it follows the same seed-once, local-only rule as
                    // the Map switches.
                    var enableLaneGuidanceJunctionImage by remember {
                        mutableStateOf(FeatureFlags.enableLaneGuidanceJunctionImage)
                    }
                    SwitchItem(
                        onchecked = {
                            enableLaneGuidanceJunctionImage = it
                        },
                        title = "enableLaneGuidanceJunctionImage",
                        isChecked = enableLaneGuidanceJunctionImage
                    )
                }

                Spacer(modifier = Modifier.height(AppTheme.dimensions.padding.medium))

                HeaderItem(
                    modifier = Modifier,
                    text = "Alert settings",
                )
                Column(
                    modifier = mediumClip(Modifier)
                        .background(surfaceColor()),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The three alert switches are independent: each remembers its own copy, so
                    // turning off enableAlerts here does not change what enableAlertsForRating
                    // shows.
                    var enableRatings by remember { mutableStateOf(FeatureFlags.enableRatings) }
                    SwitchItem(
                        onchecked = {
                            enableRatings = it
                        },
                        title = "enableRatings 1 (Beoordelen)",
                        isChecked = enableRatings
                    )

                    var enableAlerts by remember { mutableStateOf(FeatureFlags.enableAlerts) }
                    SwitchItem(
                        onchecked = {
                            enableAlerts = it
                        },
                        title = "enableAlerts 1 (Meldingen)",
                        isChecked = enableAlerts
                    )

                    var enableAlertsForRating by remember {
                        mutableStateOf(FeatureFlags.enableAlertsForRating)
                    }
                    SwitchItem(
                        onchecked = {
                            enableAlertsForRating = it
                        },
                        title = "enableAlertsForRating (Beoordelen)",
                        isChecked = enableAlertsForRating
                    )
                }

                Spacer(modifier = Modifier.height(AppTheme.dimensions.padding.medium))

                HeaderItem(
                    modifier = Modifier,
                    text = "Alerts Testing",
                )
                Column(
                    modifier = mediumClip(Modifier)
                        .background(surfaceColor()),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // First test row; its handler is passed without the cast used on the rows
                    // after it.
                    DefaultItem(
                        title = "Test Alert 1 (MapScreen only)",
                        startContent = { Icon(Icons.Default.Notifications, contentDescription = null) },
                        onClick = remember(appContext) { FirstTestAlertAction(appContext, 0) },
                    )

                    // The unchecked cast to () -> Unit throws ClassCastException during
                    // composition if the supplier's result is not a function of that type; with no
                    // key, the handler is created once per entry into composition.
                    DefaultItem(
                        title = "Test Alert 2 (MapScreen only)",
                        startContent = { Icon(Icons.Default.Notifications, contentDescription = null) },
                        onClick = remember { SecondTestAlertAction(5) as () -> Unit },
                    )
                    // Same cast and keyless remember as the row above, shown with a warning icon.
                    DefaultItem(
                        title = "Test Alert 3 - Data warning (MapScreen only)",
                        startContent = { Icon(Icons.Default.Warning, contentDescription = null) },
                        onClick = remember { DataWarningAlertAction(5) as () -> Unit },
                    )
                    // Built once like the alert rows, through the CarToastAction alias of the
                    // norsavex supplier.
                    DefaultItem(
                        title = "Test Car Toast",
                        startContent = { Icon(Icons.Default.Info, contentDescription = null) },
                        onClick = remember { CarToastAction(4) as () -> Unit },
                    )
                }

                Spacer(modifier = Modifier.height(AppTheme.dimensions.padding.medium))

                HeaderItem(
                    modifier = Modifier,
                    text = "Notification testing",
                )
                Column(
                    modifier = mediumClip(Modifier)
                        .background(surfaceColor()),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Notification rows take the Context, so their remember is keyed on appContext
                    // like the first alert row.
                    DefaultItem(
                        title = "Test Navigation Notification",
                        startContent = { Icon(Icons.Default.Notifications, contentDescription = null) },
                        onClick = remember(appContext) {
                            // Same cast rule as the alert rows: a result that is not a () -> Unit
                            // fails composition with ClassCastException.
                            NavigationNotificationAction(appContext, 2) as () -> Unit
                        },
                    )

                    // Identical wiring to the navigation row, but through the
                    // SignalNotificationAction alias.
                    DefaultItem(
                        title = "Test Signal Notification",
                        startContent = { Icon(Icons.Default.Notifications, contentDescription = null) },
                        onClick = remember(appContext) {
                            SignalNotificationAction(appContext, 2) as () -> Unit
                        },
                    )
                }

                Spacer(modifier = Modifier.height(AppTheme.dimensions.padding.medium))

                HeaderItem(
                    modifier = Modifier,
                    text = "Matrixborden",
                )
                Column(
                    modifier = mediumClip(Modifier)
                        .background(surfaceColor()),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Four matrix sign switches, each seeded once from its own FeatureFlags
                    // property and changed only locally, as in the Map section.
                    var enableMatrixSignsInMap by remember {
                        mutableStateOf(FeatureFlags.enableMatrixSignsInMap)
                    }
                    SwitchItem(
                        onchecked = {
                            enableMatrixSignsInMap = it
                        },
                        title = "enableMatrixSignsInMap",
                        isChecked = enableMatrixSignsInMap
                    )

                    // Independent of enableMatrixSignsInMap: turning that switch off leaves this
                    // one enabled and unchanged.
                    var enableMatrixSignsFakes by remember {
                        mutableStateOf(FeatureFlags.enableMatrixSignsFakes)
                    }
                    SwitchItem(
                        onchecked = {
                            enableMatrixSignsFakes = it
                        },
                        title = "enableMatrixSignsFakes",
                        isChecked = enableMatrixSignsFakes
                    )

                    // Seeded and toggled the same way; its remembered value does not affect the
                    // other matrix switches.
                    var enableMatrixSignsHideAllGreen by remember {
                        mutableStateOf(FeatureFlags.enableMatrixSignsHideAllGreen)
                    }
                    SwitchItem(
                        onchecked = {
                            enableMatrixSignsHideAllGreen = it
                        },
                        title = "enableMatrixSignsHideAllGreen",
                        isChecked = enableMatrixSignsHideAllGreen
                    )
                    // The 1.25 x in the title below is label text only; no scaling is applied in
                    // this code.
                    var enableMatrixSignsLarge by remember {
                        mutableStateOf(FeatureFlags.enableMatrixSignsLarge)
                    }
                    SwitchItem(
                        onchecked = {
                            enableMatrixSignsLarge = it
                        },
                        title = "enableMatrixSignsLarge (1.25 x size)",
                        isChecked = enableMatrixSignsLarge
                    )
                }

                // Larger trailing gap so the last section does not end flush against the bottom of
                // the scroll range.
                Spacer(modifier = Modifier.height(AppTheme.dimensions.padding.large))
            }
        }
    }
}
