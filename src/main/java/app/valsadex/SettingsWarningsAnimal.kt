package app.valsadex

import androidx.compose.runtime.mutableStateOf

import androidx.compose.foundation.ScrollKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.unit.IntSize
import app.navigation4.SettingToggleCallback
import app.connectivity.collectIsOnline
import app.layoutcallbacks.SizeChangedCallback
import app.ui.settings.SettingsProBanner
import app.probanner.rememberShowPinInfoMessage
import settings.warnings.WarningsSettingsViewModel.BasicWarningUIState
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens

/**
 * Animal-on-road warning settings screen. It wraps the content in SettingsProBanner, tracks the
 * banner's height, and reports whether the list is scrolled.
 */
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
public fun SettingsWarningsAnimal(
    baseModifier: Modifier.Companion,
    onToggleWarning: (SignalScreens, Boolean) -> Unit,
    onTogglePin: (SignalScreens, Boolean) -> Unit,
    onToggleSound: (SignalScreens, Boolean, AlertSignalTypes) -> Unit,
    onPlayTestSound: (SignalScreens) -> Unit,
    onTogglePinAction: Function0<*>,
    onScrollChanged: SettingToggleCallback,
    warningState: BasicWarningUIState,
    enabled: Boolean,
    composer: Composer,
    changed: Int,
) {
    val groupComposer = composer.startRestartGroup(342728056)
    var dirty = changed or 6
    // Each block probes a parameter only when the caller has not already stated whether it
    // changed.
    if (changed and 48 == 0) {
        dirty = dirty or if (groupComposer.changedInstance(onToggleWarning)) 32 else 16
    }
    if (changed and 3072 == 0) {
        dirty = dirty or if (groupComposer.changedInstance(onToggleSound)) 2048 else 1024
    }
    if (changed and 24576 == 0) {
        dirty = dirty or if (groupComposer.changedInstance(onPlayTestSound)) 16384 else 8192
    }
    if (changed and 196608 == 0) {
        dirty = dirty or if (groupComposer.changedInstance(onTogglePinAction)) 131072 else 65536
    }
    if (changed and 1572864 == 0) {
        dirty = dirty or if (groupComposer.changedInstance(onScrollChanged)) 1048576 else 524288
    }
    if (changed and 12582912 == 0) {
        dirty = dirty or if (groupComposer.changedInstance(warningState)) 8388608 else 4194304
    }
    if (changed and 100663296 == 0) {
        dirty = dirty or 33554432
    }
    val currentModifier: Modifier.Companion
    var isEnabled = enabled
    if (dirty and 38347795 != 38347794 || groupComposer.skipping.not()) {
        groupComposer.startDefaults()
        // When defaults must be computed, baseModifier is replaced by Modifier and the enabled
        // argument is replaced by the current online status.
        if (changed and 1 == 0 || groupComposer.defaultsInvalid) {
            currentModifier = Modifier
            isEnabled = collectIsOnline(groupComposer).value
            dirty = dirty and 0x0e000000.inv()
        } else {
            // Defaults are still valid, so the passed baseModifier is kept and enabled keeps its
            // passed value.
            groupComposer.skipToGroupEnd()
            currentModifier = baseModifier
            dirty = dirty and 0x0e000000.inv()
        }
        groupComposer.endDefaults()
        if (isTraceInProgress()) {
            traceEventStart(
                342728056,
                dirty,
                -1,
                "nl.talririx.fmx.composables.settings.warnings.hazardsituations.SettingsWarningsAnimal (SettingsWarningsAnimal.kt:53)",
            )
        }
        val scrollState = ScrollKt.rememberScrollState(0, groupComposer, 0, 1)
        val context = groupComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext())
        groupComposer.startReplaceGroup(41675841)
        var it = groupComposer.rememberedValue()
        // The banner size state is created once and kept across recompositions. Both the size
        // callback and the content read this same instance.
        if (it === Composer.Empty) {
            it = mutableStateOf(IntSize(0, 0))
            groupComposer.updateRememberedValue(it)
        }
        val bannerSize = it as MutableState<IntSize>
        groupComposer.endReplaceGroup()
        // Reading scrollState.value here makes this function recompose on scroll. onScrollChanged
        // is therefore called on every such recomposition, with true while the list is scrolled
        // past the top.
        onScrollChanged(scrollState.value > 0)
        val showPin = rememberShowPinInfoMessage(groupComposer).value
        groupComposer.startReplaceGroup(41685441)
        it = groupComposer.rememberedValue()
        // bannerSize never changes identity, so the size callback needs no keys and is created
        // only once.
        if (it === Composer.Empty) {
            it = SizeChangedCallback(bannerSize, 2)
            groupComposer.updateRememberedValue(it)
        }
        val onBannerSizeChanged = it as (IntSize) -> Unit
        groupComposer.endReplaceGroup()
        SettingsProBanner(
            null,
            showPin,
            onTogglePinAction,
            onBannerSizeChanged,
            false,
            isEnabled,
            scrollState,
            null,
            ComposableLambdaKt.rememberComposableLambda(
                1084620044,
                true,
                SettingsWarningsAnimalContent(
                    currentModifier,
                    scrollState,
                    warningState,
                    onToggleWarning,
                    onPlayTestSound,
                    onTogglePinAction,
                    isEnabled,
                    onToggleSound,
                    context,
                    bannerSize,
                ),
                groupComposer,
                54,
            ),
            groupComposer,
            dirty shr 9 and 896 or 0x6000c00,
            145,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        groupComposer.skipToGroupEnd()
        currentModifier = baseModifier
    }
    val endRestartGroup = groupComposer.endRestartGroup()
    // The restart scope replays the call with the resolved modifier and enabled value, not the
    // original arguments.
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(
            SettingsWarningsAnimalWrapper(
                currentModifier,
                onToggleWarning,
                onTogglePin,
                onToggleSound,
                onPlayTestSound,
                onTogglePinAction,
                onScrollChanged,
                warningState,
                isEnabled,
                changed,
            ),
        )
    }
}
