/*
 * Builds the scrolling column of the maximum speed warning settings from a single
 * MaximumSpeedWarningUIState: a header, a sound signal selector and, only when
 * warning.isCheckingDisabled is true, an item titled with the over-limit text, ending in a bottom
 * spacer. All state and callbacks come in through the constructor, and invoke has to be called
 * from inside a BoxScope. Selector events go through SignalChangeDispatcher, while dismiss is
 * wrapped in SwitchableAction and ReportActionInvoker. bannerSize is a MutableState read during
 * composition, so when the banner is resized the spacer recomposes.
 */
package app.settings.warnings

import app.util.dpToPx

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.IntSize
import app.compose.wrappers2.AppTheme
import app.valsadex.SwitchableAction
import app.language.stringResourceLocale
import app.ui.items.DefaultItem
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.ReportActionInvoker
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import app.semantics.pxToDp
import settings.warnings.SoundSignalSelector
import settings.warnings.WarningsSettingsViewModel.MaximumSpeedWarningUIState

/**
 * expanded is passed as the global-enabled flag to the header, the selector and the item, so a
 * single value switches them together.
 */
internal class MaximumSpeedSettingsContent(
    private val modifier: Modifier,
    private val scrollState: ScrollState,
    private val warning: MaximumSpeedWarningUIState,
    private val expanded: Boolean,
    private val onScreenToggle: (SignalScreens, Boolean) -> Unit,
    private val onAlertTypeSelect: (SignalScreens, Boolean, AlertSignalTypes) -> Unit,
    private val onScreenSelect: (SignalScreens, Boolean) -> Unit,
    private val onDismiss: () -> Unit,
    private val onClose: () -> Unit,
    private val context: Context,
    private val bannerSize: MutableState<IntSize>
) {
    @Composable
    operator fun BoxScope.invoke() {
        // The trailing spacer takes the larger of 70dp and 56dp plus the banner height in pixels.
        // With no banner the height is 0, so 70dp wins. A banner taller than 14dp pushes the
        // spacer past 70dp.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(AppTheme.colors().background().primary)
                .padding(horizontal = AppTheme.spacing().screenHorizontal())
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // selectedRegulation is always null here, and isCheckingDisabled is passed in as
            // ignoreStartSpeed.
            SettingsMaximumSpeedWarningHeaderItem(
                speed = warning.maxSpeed,
                ignoreStartSpeed = warning.isCheckingDisabled,
                selectedRegulation = null,
                globalEnabled = expanded,
            )

            SoundSignalSelector(
                modifier = Modifier,
                title = stringResourceLocale(id = R.string.common_warning),
                isGlobalEnabled = expanded,
                warning = warning.isCheckingDisabled,
                isVisible = true,
                isHighlighted = false,
                isCompact = false,
                alertSignalType = warning.alertSignalType,
                onSelectListener = remember(onScreenToggle, onAlertTypeSelect, onScreenSelect) {
                    // The dispatcher is remembered on the three callbacks, so one instance lives
                    // across recompositions until one of them changes. Its arguments are in the
                    // order toggle, select, alert type, which differs from the constructor order.
                    SignalChangeDispatcher(onScreenToggle, onScreenSelect, onAlertTypeSelect)
                },
                resetListener = remember(onDismiss) { SwitchableAction(onDismiss, 1) },
            )

            // The extra item exists only while checking is disabled. Otherwise the column holds
            // just the header, the selector and the spacer.
            if (warning.isCheckingDisabled) {
                // key(warning.maxSpeed) discards the item and its remembered ReportActionInvoker
                // whenever maxSpeed changes, and builds them anew rather than reusing them.
                key(warning.maxSpeed) {
                    DefaultItem(
                        modifier = Modifier.clip(RoundedCornerShape(AppTheme.shapes().corners().medium())),
                        informationListener = onClose,
                        onDropDownClick = remember(onDismiss) { ReportActionInvoker(onDismiss, 7) },
                        description = MaximumSpeedComposables.clickCallback,
                        title = { MaxSpeedOverflowText(warning = warning).run { invoke() } },
                        isGlobalEnabled = expanded,
                    )
                }
            }

            // Keeps the bottom of the list clear of the banner
            Spacer(modifier = Modifier.height(maxOf(dpToPx(70), dpToPx(56) + bannerSize.value.height).toInt().pxToDp()))
        }
    }
}
