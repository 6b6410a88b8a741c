/*
 * Renders the scrollable column of warning settings: a report header for the incident, a warning
 * on/off toggle, an optional sound toggle, and a bottom spacer sized from the banner. Callbacks
 * are wrapped in remembered adapters keyed on their inputs, so recompositions reuse them until
 * those inputs change. Both toggles take interactive from enabled, and the spacer reads
 * bannerSize, which the caller also hands to the banner.
 */
package app.valsadex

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
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import listitem.proSwitchItem as SettingsToggleItem
import app.ui.reports.ReportsListLambda
import app.ui.reports.ReportsListLambda as SettingsPlayTestLambda
import settings.general.SettingsCallback as PinActionCallback
import app.language.LocaleStringResources
import app.semantics.pxToDp
import settings.general.SettingsCallback
import settings.warnings.SettingsReportHeaderItem
import settings.warnings.WarningsSettingsViewModel.BasicWarningUIState
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import app.theme.screenPadding
import app.theme.tinyArrangement
import app.theme.mediumClip
import app.theme.surfaceColor

/**
 * Content slot handed to SettingsProBanner. It captures every value the settings column needs, so
 * the banner can invoke it later with its own BoxScope. The animal screen shows it for an
 * ANIMAL_ON_ROAD [incident] with its sound row; the incident-type screens
 * (SettingsWarningsIncidentDetailScreen) give their own incident and no [onToggleSound], so no sound row.
 */
class SettingsWarningsAnimalContent(
    private val baseModifier: Modifier,
    private val scrollState: ScrollState,
    private val warningState: BasicWarningUIState,
    private val onToggleWarning: (SignalScreens, Boolean) -> Unit,
    private val onPlayTestSound: (SignalScreens) -> Unit,
    private val onTogglePin: Function0<*>,
    private val enabled: Boolean,
    private val onToggleSound: ((SignalScreens, Boolean, AlertSignalTypes) -> Unit)?,
    private val context: Context,
    private val bannerSize: MutableState<IntSize>,
    private val incident: Incident = Incident().apply { incidentType = IncidentType.ANIMAL_ON_ROAD },
) {
    @Composable
    operator fun invoke(
        scope: BoxScope,
    ) {
            val modifier = baseModifier
            // Background and padding sit outside verticalScroll, so the surface colour fills the
            // whole viewport, padded edges included, while only the column's children scroll.
            val modifier2 = modifier
                .fillMaxSize()
                .background(color = surfaceColor())
                .padding(horizontal = screenPadding())
                .verticalScroll(scrollState)
        Column(modifier2, tinyArrangement(), Alignment.CenterHorizontally) {
            val warningEnabled = warningState.isEnabled
            val defaultSound = warningState.soundSignal
            // True only when the selected signal is exactly DEFAULT; any other value gives false.
            val playCorridorSound = defaultSound == AlertSignalTypes.DEFAULT
            val onHeaderClick = remember { androidx.room.v_2(7) }
            // Gets a bare Modifier rather than baseModifier, which the column has already used.
            SettingsReportHeaderItem(
                Modifier.Companion,
                incident,
                warningEnabled,
                warningState.showPin,
                warningState.showSoundAlert,
                playCorridorSound,
                onHeaderClick as () -> Unit,
            )
            val expandableContainerModifier =
                mediumClip(Modifier.Companion)
            val stringResourceLocale =
                LocaleStringResources.stringResourceLocale(R.string.common_warning)
            // Rebuilt only when onToggleWarning, warningState or onPlayTestSound changes;
            // otherwise the same instance is reused, so the toggle does not receive a new callback
            // on each recomposition.
            val onWarningCheckedChange = remember(onToggleWarning, warningState, onPlayTestSound) {
                ReportsListLambda(
                    onToggleWarning,
                    warningState,
                    1,
                    onPlayTestSound
                )
            }
            // A tap on the row runs onTogglePin; the callback is rebuilt only when that callback changes.
            val onWarningClick = remember(onTogglePin) { SettingsCallback(onTogglePin, 8) }
            // checked mirrors warningState.isEnabled and holds no local state, so the switch only
            // moves once the caller supplies a new warningState.
            SettingsToggleItem(
                modifier = expandableContainerModifier,
                onCheckedChange = onWarningCheckedChange,
                onClick = onWarningClick,
                text = stringResourceLocale,
                checked = warningEnabled,
                interactive = this@SettingsWarningsAnimalContent.enabled,
            )
            // Both conditions are needed: turning the warning off hides this row even on screens
            // that pass onToggleSound.
            if (warningState.isEnabled && onToggleSound != null) {
                val soundContainerModifier =
                    mediumClip(Modifier.Companion)
                val soundStringResourceLocale = LocaleStringResources.stringResourceLocale(
                    R.string.play_sound_at_warning,
                )
                // Same test as playCorridorSound but by identity; for an enum constant the two
                // give the same result.
                val isChecked = defaultSound === AlertSignalTypes.DEFAULT
                // Same invalidation rule as the warning toggle: a change to onToggleSound,
                // warningState or onPlayTestSound rebuilds the callback. Switching the sound on
                // also plays the test sound.
                val onSoundCheckedChange = remember(onToggleSound, warningState, onPlayTestSound) {
                    // onToggleSound is smart-cast to non-null here because the enclosing if
                    // checked it and it is a private val.
                    SettingsPlayTestLambda(onToggleSound, warningState, 2, onPlayTestSound)
                }
                // Uses the same onTogglePin as the warning row's click handler, but as a separate
                // remembered instance keyed the same way.
                val onSoundClick = remember(onTogglePin) { PinActionCallback(onTogglePin, 5) }
                SettingsToggleItem(
                    modifier = soundContainerModifier,
                    onCheckedChange = onSoundCheckedChange,
                    onClick = onSoundClick,
                    text = soundStringResourceLocale,
                    checked = isChecked,
                    interactive = this@SettingsWarningsAnimalContent.enabled,
                )
            }
            // Worked example at 2 px per dp: the minimum is 140 px. With no banner size stored,
            // 112 + 0 = 112 px, so 140 wins. A 100 px banner gives 212 px, which wins.
            val minHeight = dpToPx(70)
            // Reading the shared state here means a new stored banner height recomposes this
            // spacer; until one is stored it is 0.
            val bannerHeight = bannerSize.value.height.toFloat()
            // Leaves room below the list for the banner, at least the minimum height
            Spacer(
                Modifier.height(
                    pxToDp(
                        Math.max(
                            minHeight,
                            dpToPx(56) + bannerHeight
                        ).toInt()
                    )
                ),
            )
        }
    }
}
