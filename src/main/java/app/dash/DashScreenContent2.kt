/*
 * Builds the scrollable dash settings screen in Compose from the state and action objects passed
 * in, laid out as four header-labelled sections: app settings, subscription, "also on dash" and
 * other. Switches and their descriptions read the two Boolean `State` values during composition,
 * so a change in either one recomposes the matching switch and its text. The two status rows
 * instead receive the whole `dashState`, so the child composables read it themselves. Each tap or
 * toggle goes to a handler object built from the view model, the `Context`, the coroutine scope or
 * the state.
 */
package app.dash

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dash.callbacks.DashActionRunner as ContextActionRunner
import caltavio.ActionDispatcher
import app.compose.wrappers2.AppTheme
import app.dash.callbacks.DashActionRunner
import app.language.stringResourceLocale
import app.pro.navigation.ProPricingCallbacks
import app.ui.items.TextItem
import listitem.HeaderItem
import listitem.switchItemWithColors
import settings.advanced.ClickAction
import settings.advanced.SettingsTaskAction
import views.reportsahead.ReportsAheadSupplier
import nl.talririx.R
import kotlinx.coroutines.CoroutineScope

/**
 * `modifier` is typed as `Modifier.Companion`, whose only value is the empty `Modifier`, so every
 * chain built on it below starts empty.
 */
@Composable
fun DashScreenContent2(
    modifier: Modifier.Companion,
    scrollState: ScrollState,
    actions: DashViewModel,
    context: Context,
    allWarningsDisabled: State<Boolean>,
    autostartDisabled: State<Boolean>,
    parkingActions: CoroutineScope,
    dashState: State<DashViewModel.DashState>,
) {
    // Padding is applied after `background`, so the colour still reaches the screen edges while
    // the content is inset. `animateContentSize` comes after `verticalScroll`, so height changes,
    // such as a description text swapping, are animated.
    Column(
        modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary)
            .padding(horizontal = AppTheme.dimens.screenPadding)
            .verticalScroll(scrollState)
            .animateContentSize(),
        horizontalAlignment = Alignment.Companion.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Image(
            modifier =
                Modifier.Companion
                    .align(Alignment.Companion.CenterHorizontally)
                    .padding(top = AppTheme.dimens.sectionSpacing, bottom = AppTheme.dimens.screenPadding)
                    .width(162.dp),
            painter = painterResource(R.drawable.ic_dash_large),
            contentDescription = "",
            contentScale = ContentScale.Crop,
        )

        // Dash app settings
        HeaderItem(text = stringResourceLocale(R.string.dash_app_settings))

        // The switch shows `allWarningsDisabled` directly, so "on" means warnings are disabled,
        // which matches the "disable" label.
        switchItemWithColors(
            modifier = Modifier.Companion.clip(RoundedCornerShape(AppTheme.dimens.cornerRadius.medium)),
            onToggleAction = ProPricingCallbacks(actions, 7),
            text = stringResourceLocale(R.string.dash_disable_all_warnings),
            toggled = allWarningsDisabled.value,
        )
        // The description follows the same state. For example, `true` selects the disabled
        // description and `false` selects the enabled one. `animateContentSize` smooths the height
        // change when the two texts differ in length.
        Text(
            modifier = Modifier.Companion.padding(vertical = AppTheme.dimens.itemSpacing).animateContentSize(),
            text =
                stringResourceLocale(
                    if (allWarningsDisabled.value) {
                        R.string.dash_all_warnings_disabled_description
                    } else {
                        R.string.dash_all_warnings_enabled_description
                    }
                ),
            fontSize = AppTheme.dimens.descriptionTextSize,
            lineHeight = 21.sp,
            fontWeight = FontWeight.Companion.Normal,
            color = AppTheme.colors.textSecondary,
        )

        // The state is inverted here because it stores "disabled" while the label says "enable".
        // When `autostartDisabled` is `true`, the switch shows off and the disabled description is
        // shown below it.
        switchItemWithColors(
            modifier = Modifier.Companion.clip(RoundedCornerShape(AppTheme.dimens.cornerRadius.medium)),
            onToggleAction = ActionDispatcher(actions, 6),
            text = stringResourceLocale(R.string.dash_enable_autostart),
            toggled = !autostartDisabled.value,
        )
        Text(
            modifier = Modifier.Companion.padding(vertical = AppTheme.dimens.itemSpacing).animateContentSize(),
            text =
                stringResourceLocale(
                    if (autostartDisabled.value) {
                        R.string.dash_autostart_disabled_description
                    } else {
                        R.string.dash_autostart_enabled_description
                    }
                ),
            fontSize = AppTheme.dimens.descriptionTextSize,
            lineHeight = 21.sp,
            fontWeight = FontWeight.Companion.Normal,
            color = AppTheme.colors.textSecondary,
        )

        // Subscription
        HeaderItem(
            Modifier.Companion.padding(top = AppTheme.dimens.sectionSpacing),
            stringResourceLocale(R.string.dash_subscription),
        )
        TextItem(
            modifier = Modifier.Companion.clip(RoundedCornerShape(AppTheme.dimens.cornerRadius.medium)),
            text = stringResourceLocale(R.string.menu_talririx_dash),
            icon = openInNewLambda,
            onClicked = DashActionRunner(context, 7),
        )

        // Also on dash
        HeaderItem(
            Modifier.Companion.padding(top = AppTheme.dimens.sectionSpacing),
            stringResourceLocale(R.string.dash_also_on_dash),
        )
        // Wrapping the two rows in their own `Column` lets one `clip` round the corners of the
        // pair as a single block rather than each row separately.
        Column(
            modifier = modifier.clip(RoundedCornerShape(AppTheme.dimens.cornerRadius.medium)),
            horizontalAlignment = Alignment.Companion.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // Both status rows get the `State` object itself rather than its value, so reading
            // `.value` happens inside their content lambdas.
            TextItem(
                text = stringResourceLocale(R.string.menu_parking),
                content = { DashParkingTextItem(dashState) },
                onClicked = SettingsTaskAction(2, parkingActions, context),
            )

            TextItem(
                text = stringResourceLocale(R.string.tripregistration),
                content = { DashStatusTextItem(dashState) },
                onClicked = ClickAction(2, context, dashState),
            )
        }

        // Other
        HeaderItem(
            Modifier.Companion.padding(top = AppTheme.dimens.otherSpacing),
            stringResourceLocale(R.string.dash_other),
        )
        // This uses the same grouping as the section above, so both external-link rows share one
        // rounded block.
        Column(
            modifier = modifier.clip(RoundedCornerShape(AppTheme.dimens.cornerRadius.medium)),
            horizontalAlignment = Alignment.Companion.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            TextItem(
                text = stringResourceLocale(R.string.dash_onboarding),
                icon = openInNewLambda2,
                onClicked = ReportsAheadSupplier(context, 1),
            )
            TextItem(
                text = stringResourceLocale(R.string.dash_faq),
                icon = openInNewLambda3,
                onClicked = ContextActionRunner(context, 7),
            )
        }
        // This leaves `bottomSpacing` of empty space after the last group, inside the scrolled
        // area.
        Spacer(Modifier.Companion.height(AppTheme.dimens.bottomSpacing))
    }
}
