package app.valsadex

import app.util.dpToPx

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.IntSize
import app.components.SettingsToggleItem
import app.pinactions.PinActionCallback
import app.ui.reports.ReportsListLambda
import app.settingsactions.SettingsPlayTestLambda
import app.language.LocaleStringResources
import app.vmsmap.VmsMapContentKt
import app.warningsettings.SettingsReportHeaderItem
import settings.warnings.WarningsSettingsViewModel.BasicWarningUIState
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import app.language.stringResourceLocale
import app.theme.screenPadding
import app.theme.tinyArrangement
import app.theme.mediumClip
import app.theme.surfaceColor

/**
 * Content slot handed to SettingsProBanner. It captures every value the settings column needs, so
 * the banner can invoke it later with its own BoxScope.
 */
class SettingsWarningsAnimalContent(
    private val baseModifier: Modifier.Companion,
    private val scrollState: ScrollState,
    private val warningState: BasicWarningUIState,
    private val onToggleWarning: (SignalScreens, Boolean) -> Unit,
    private val onPlayTestSound: (SignalScreens) -> Unit,
    private val onTogglePin: Function0<*>,
    private val enabled: Boolean,
    private val onToggleSound: (SignalScreens, Boolean, AlertSignalTypes) -> Unit,
    private val context: Context,
    private val bannerSize: MutableState<IntSize>,
) : Function3<BoxScope, Composer, Int, Unit> {
    public override fun invoke(
        scope: BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips the whole column when the caller reports no relevant change and the composer
        // allows skipping. Otherwise everything below is recomposed.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1084620044,
                    changed,
                    -1,
                    "nl.talririx.fmx.composables.settings.warnings.hazardsituations.SettingsWarningsAnimal.<anonymous> (SettingsWarningsAnimal.kt:69)",
                )
            }
            val modifier = baseModifier
            val modifier2 = modifier
                .fillMaxSize()
                .background(color = surfaceColor())
                .padding(horizontal = screenPadding())
                .verticalScroll(scrollState)
            val arrangementVertical = tinyArrangement()
            val horizontal = Alignment.Companion.CenterHorizontally
            val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                arrangementVertical,
                horizontal,
                composer,
                48
            )
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifier3 = ComposedModifierKt.materializeModifier(composer, modifier2)
            val companion = ComposeUiNode.Companion
            val constructor = companion.Constructor
            // Emitting a layout node needs a UI applier. invalidApplier throws instead of building
            // the column against the wrong tree.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // The node must be opened here and closed by endNode at the end of this method. Every
            // child below is attached between the two.
            composer.startReusableNode()
            // On first composition a new layout node is created. On recomposition the node already
            // at this position is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val nodeComposer = Updater.`constructor-impl`(composer)
            val setCompositeKeyHash = androidx.compose.animation.f.e(
                companion,
                nodeComposer,
                columnMeasurePolicy,
                nodeComposer,
                currentCompositionLocalMap
            )
            // The composite key hash is written only when the node is new or the stored hash
            // differs. Repeated compositions skip the write.
            if (nodeComposer.inserting || nodeComposer.rememberedValue() != currentCompositeKeyHash) {
                androidx.compose.animation.a_2.b(
                    currentCompositeKeyHash,
                    nodeComposer,
                    currentCompositeKeyHash,
                    setCompositeKeyHash
                )
            }
            Updater.`set-impl`(
                nodeComposer,
                modifier3,
                companion.SetModifier
            )
            // A fresh Incident is built on every composition and typed ANIMAL_ON_ROAD. It is the
            // only incident the header item receives.
            val incident = Incident().apply {
                incidentType = IncidentType.ANIMAL_ON_ROAD
            }
            val warningEnabled = warningState.warningEnabled
            val defaultSound = warningState.defaultSound
            // Only the DEFAULT signal type counts as playing the sound. Every other
            // AlertSignalTypes value gives false.
            val playCorridorSound = defaultSound == AlertSignalTypes.DEFAULT
            composer.startReplaceGroup(-2080377860)
            var onHeaderClick = composer.rememberedValue()
            // The header click callback captures no parameter of this screen. It is created once
            // and then reused for the lifetime of this group.
            if (onHeaderClick === Composer.Empty) {
                onHeaderClick = androidx.room.v_2(7)
                composer.updateRememberedValue(onHeaderClick)
            }
            composer.endReplaceGroup()
            SettingsReportHeaderItem(
                Modifier.Companion,
                incident,
                warningEnabled,
                warningState.corridorEnabled,
                warningState.corridorEnabledLabelRes,
                playCorridorSound,
                onHeaderClick as () -> Unit,
                composer,
                1572870
            )
            val expandableContainerModifier =
                mediumClip(Modifier.Companion)
            val stringResourceLocale =
                LocaleStringResources.stringResourceLocale(R.string.common_warning, composer, 6)
            composer.startReplaceGroup(-2080361833)
            val warningToggleLambda = onToggleWarning
            // The checked-change callback captures onToggleWarning, warningState and
            // onPlayTestSound. It is rebuilt when any of them changes, so it never acts on an
            // outdated state object.
            val warningToggleInvalid = (composer.changed(warningToggleLambda) or composer.changedInstance(
                warningState
            )) or composer.changed(onPlayTestSound)
            var onWarningCheckedChange = composer.rememberedValue()
            if (warningToggleInvalid || onWarningCheckedChange === Composer.Empty) {
                onWarningCheckedChange = ReportsListLambda(
                    warningToggleLambda,
                    warningState,
                    1,
                    onPlayTestSound
                )
                composer.updateRememberedValue(onWarningCheckedChange)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-2080364280)
            // The click callback depends only on onTogglePin. It is rebuilt only when that
            // callback changes.
            val warningClickInvalid = composer.changed(onTogglePin)
            var onWarningClick = composer.rememberedValue()
            if (warningClickInvalid || onWarningClick === Composer.Empty) {
                onWarningClick = androidx.room.coroutines.a_2(onTogglePin, 8)
                composer.updateRememberedValue(onWarningClick)
            }
            composer.endReplaceGroup()
            SettingsToggleItem(
                expandableContainerModifier,
                onWarningCheckedChange as (Boolean) -> Unit,
                onWarningClick as () -> Unit,
                stringResourceLocale,
                0L,
                null,
                warningEnabled,
                this@SettingsWarningsAnimalContent.enabled,
                null,
                false,
                false,
                0,
                false,
                0L,
                composer,
                0,
                0,
                32560
            )
            composer.startReplaceGroup(-2080349961)
            // The sound row exists only while the warning is enabled. Turning the warning off
            // removes the row and its remembered callbacks from the composition.
            if (warningState.warningEnabled) {
                val soundContainerModifier =
                    mediumClip(Modifier.Companion)
                val soundStringResourceLocale = LocaleStringResources.stringResourceLocale(
                    R.string.play_sound_at_warning,
                    composer,
                    6
                )
                // AlertSignalTypes is an enum, so this identity check gives the same result as the
                // equality check used for the header.
                val isChecked = defaultSound === AlertSignalTypes.DEFAULT
                composer.startReplaceGroup(-2080336408)
                val playSoundToggleLambda = onToggleSound
                // Same invalidation rule as the warning toggle: a change to onToggleSound,
                // warningState or onPlayTestSound rebuilds the callback.
                val soundToggleInvalid = (composer.changed(playSoundToggleLambda) or composer.changedInstance(
                    warningState
                )) or composer.changed(onPlayTestSound)
                var onSoundCheckedChange = composer.rememberedValue()
                if (soundToggleInvalid || onSoundCheckedChange === Composer.Empty) {
                    onSoundCheckedChange = SettingsPlayTestLambda(
                        playSoundToggleLambda,
                        warningState,
                        2,
                        onPlayTestSound
                    )
                    composer.updateRememberedValue(onSoundCheckedChange)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-2080339096)
                val soundClickInvalid = composer.changed(onTogglePin)
                var onSoundClick = composer.rememberedValue()
                if (soundClickInvalid || onSoundClick === Composer.Empty) {
                    onSoundClick = PinActionCallback(onTogglePin, 5)
                    composer.updateRememberedValue(onSoundClick)
                }
                composer.endReplaceGroup()
                SettingsToggleItem(
                    soundContainerModifier,
                    onSoundCheckedChange as (Boolean) -> Unit,
                    onSoundClick as () -> Unit,
                    soundStringResourceLocale,
                    0L,
                    null,
                    isChecked,
                    this@SettingsWarningsAnimalContent.enabled,
                    null,
                    false,
                    false,
                    0,
                    false,
                    0L,
                    composer,
                    0,
                    0,
                    32560
                )
            }
            composer.endReplaceGroup()
            val minHeight = dpToPx(70)
            // Reading bannerSize.value during composition subscribes this content to banner
            // resizes. The spacer below then follows the banner's measured height. Example: if
            // minHeight is 200 and the offset term is 160, a 0 px banner gives 200 and a 100 px
            // banner gives 260.
            val bannerHeight = bannerSize.value.height.toFloat()
            // Leaves room below the list for the banner, at least the minimum height
            SpacerKt.Spacer(
                Modifier.height(
                    VmsMapContentKt.pxToDp(
                        composer,
                        Math.max(
                            minHeight,
                            dpToPx(56) + bannerHeight
                        ).toInt()
                    )
                ),
                composer,
                0
            )
            // Closes the node opened by startReusableNode. The column's children end here.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
