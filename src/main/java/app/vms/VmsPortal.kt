/*
 * Lays out the signs of one gantry as a centered row on a rounded, palette-colored background.
 * Each sign type picks its own composable and its own pulsing rule, mostly by comparing
 * selectedIndex with the sign's laneIndex. All signs read and change one shared dimmed state, and
 * each sign starts a 10 s timer that reports back through onResetPulseIndex.
 */
package app.vms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.wrappers2.AppTheme
import app.pro.ProBannerComposables
import design.vms.VmsDanger as vmsDanger
import design.vms.vmsDefault
import design.vms.VmsInactive
import kotlinx.coroutines.delay
import vmsstate.VmsUiState
import kotlin.time.Duration.Companion.seconds
import app.theme.smallSpacing
import app.theme.paletteColor

@Composable
fun VmsPortal(
    modifier: Modifier,
    vmsState: VmsUiState.Visible,
    onResetPulseIndex: () -> Unit,

    selectedIndex: Int
) {

    // dimmed is a single state for the whole row, remembered without keys, so it survives
    // recomposition. When any sign's handler changes it, every sign that reads dimmed.value
    // recomposes with the new value.
    val dimmed = remember { mutableStateOf(false) }
    val iconBackgroundColor = paletteColor()

    Row(
        modifier = modifier
            .background(
                color = iconBackgroundColor,
                shape = RoundedCornerShape(AppTheme.dimens.radius.container),
            )
            .padding(
                all = AppTheme.dimens.vms
                    .portalPadding,
            ),
        horizontalArrangement = Arrangement.spacedBy(
            space = smallSpacing(),
            alignment = Alignment.CenterHorizontally,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        vmsState.gantry.signs.forEach { vms ->
            val pulsing = selectedIndex == vms.laneIndex
            // Stop pulsing again some time after the selection changed
            LaunchedEffect(key1 = selectedIndex) {
                // Keyed on selectedIndex, so every sign's 10 s timer restarts whenever the
                // selection changes, and a newer change cancels the pending call. Every sign has its
                // own effect, so each one can call onResetPulseIndex.
                delay(10.seconds)
                onResetPulseIndex()
            }
            when (vms) {
                is VmsSign.DriveToLeftLane, is VmsSign.DriveToRightLane -> {
                    // Left and right lane arrows pulse unconditionally, whatever the selection.
                    // The shared dimmed flag is passed to them as selected.
                    vmsDefault(
                        iconRes = vms.iconRes,
                        selected = dimmed.value,
                        onClick = ToggleStateAction(dimmed,0),
                        onLongClick = ClearStateAction(dimmed,0),
                        pulsing = true
                    )
                }
                is VmsSign.SpeedLimit -> {
                    // The speed limit pulses only while its own lane is the selected one, and
                    // otherwise follows the shared dimmed flag.
                    VmsSpeedLimit(
                        speed = vms.speed,
                        dimmed = dimmed.value,
                        pulsing = selectedIndex == vms.laneIndex
                    )
                }
                is VmsSign.Danger -> {
                    vmsDanger(
                        icon = vms.iconRes,
                        dimming = dimmed.value,
                        pulse = selectedIndex == vms.laneIndex
                    )
                }
                is VmsSign.LaneOpen,
                is VmsSign.RestrictionEnd -> {
                    // These signs never pulse. A long press runs VmsAction kind 0, which sets the
                    // shared dimmed flag to true and so dims every sign in the row that reads it.
                    vmsDefault(
                        iconRes = vms.iconRes,
                        selected = dimmed.value,
                        onClick = ResetStateAction(dimmed,0),
                        onLongClick = VmsAction(dimmed, 0),
                        pulsing = false
                    )
                }
                is VmsSign.LaneClosed -> {
                    // remember is keyed on shouldPulse, laneIndex and selectedIndex, so the value
                    // is recomputed whenever any of them changes.
                    val pulsingClosed = remember(vms.shouldPulse, vms.laneIndex, selectedIndex) {
                        // For example, shouldPulse false, laneIndex 1 and selectedIndex 1 give
                        // true, while selectedIndex 2 gives false unless shouldPulse is set.
                        mutableStateOf(vms.shouldPulse || selectedIndex == vms.laneIndex)
                    }
                    // selected is fixed to false, so this sign never shows the dimmed look, even
                    // though its click handlers receive the shared flag.
                    vmsDefault(
                        modifier = Modifier,
                        iconRes = vms.iconRes,
                        selected = false,
                        onClick = ProBannerComposables(dimmed,3),
                        onLongClick = androidx.room.f(dimmed,2),
                        pulsing = pulsingClosed.value,
                    )
                }
                is VmsSign.Inactive -> {
                    // enabled follows the shared dimmed flag, and active is true only while this
                    // sign's lane is selected.
                    VmsInactive(
                        modifier = Modifier,
                        enabled = dimmed.value,
                        active = selectedIndex == vms.laneIndex,
                    )
                }
            }
        }
    }
}
