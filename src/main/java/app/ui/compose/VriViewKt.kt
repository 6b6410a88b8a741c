/*
 * Draws a row of lane items inside a rounded, padded background box, and the kind of VriState
 * decides how each lane's active flag is set. VriView switches on the state and hands its lanes to
 * one of four row builders. Each builder skips null lanes, marks every item compact once the list
 * holds more than six entries, and passes each lane to VriItemView. The builders differ only in
 * how isActive is computed: always true, true for straight-type directions, true on a match with a
 * navigation direction type, or true on a match with active guidance items.
 */
@file:JvmName("VriViewKt")
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.wrappers2.AppTheme
import app.flow.combine.AppTopContentViewModel.VriState
import app.guidance.LaneGuidanceItem
import app.guidance.LaneInfo2
import app.guidance.LaneInfo2.LaneDirection2
import app.theme2.DimensLocals.LocalDimens
import app.theme.paletteColor
import app.ui.curve.PulseAnimation
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection

/**
 * Lanes whose direction matches the navigation direction type are active. If that type is null or
 * no lane matches, every lane is treated as active.
 */
@Composable
fun VriByDirectionType(modifier: Modifier.Companion, items: List<LaneInfo2?>, direction: MapLibreNavigationDirection) {
    // Declared as a read-only List, so it is filled through a cast to MutableCollection. It only
    // ever holds non-null lanes whose non-null direction matches.
    val activeItems: List<LaneInfo2> = ArrayList<LaneInfo2>()
    val matchDirection =
        direction.navigationDirectionType
    if (matchDirection != null) {
        for (element in items) {
            if (element != null) {
                val laneDirection = element.direction
                if (laneDirection != null && laneDirection.matches(matchDirection)) {
                    (activeItems as MutableCollection<Any?>).add(element)
                }
            }
        }
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            space = LocalDimens.current.spacing.item,
            alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        items.forEach { item ->
            if (item != null) {
                // The size check counts null entries too, so seven entries with one null still
                // render six compact items. Example for isActive: for lanes LEFT, STRAIGHT, RIGHT
                // and a type matching only LEFT, the flags are true, false, false; if nothing
                // matches, all three are true.
                VriItemView(
                    modifier = Modifier,
                    lane = item,
                    isCompact = items.size > 6,
                    isActive = if (activeItems.isNotEmpty()) activeItems.contains(item) else true
                )
            }
        }
    }
}

/**
 * Every non-null lane is drawn active, with the same spacing and compact rule as the other row
 * builders.
 */
@Composable
fun VriDefaultView(modifier: Modifier.Companion, items: List<LaneInfo2?>) {
    Row(
        modifier = modifier, horizontalArrangement = Arrangement.spacedBy(
            space = LocalDimens.current.spacing.item, alignment = Alignment.CenterHorizontally
        ), verticalAlignment = Alignment.CenterVertically
    ) {
        items.forEach { item ->
            if (item != null) {
                VriItemView(
                    modifier = Modifier,
                    lane = item,
                    isCompact = items.size > 6,
                    isActive = true
                )
            }
        }
    }
}

@Composable
fun VriItemView(modifier: Modifier.Companion, lane: LaneInfo2, isCompact: Boolean, isActive: Boolean) {
    // Pulsing is switched on by the lane's own isActive property. The isActive parameter only
    // reaches the inner VriItemView as active. The delay of ten seconds is passed as 10000
    // milliseconds.
    PulseAnimation(
        modifier = Modifier,
        enabled = lane.isActive,
        range = 0.5f..1.0f,
        duration = 800.milliseconds,
        delayMillis = 10.seconds.inWholeMilliseconds,
        content = { fraction, pulsing ->
            with(VriItemView(
                active = isActive,
                status = lane,
                modifier = modifier,
                compact = isCompact
            )) { PulseAnimation(fraction, pulsing) }
        },
    )
}

/**
 * Only lanes whose direction is STRAIGHT or one of its straight combinations are active. All other
 * lanes are drawn inactive.
 */
@Composable
fun VriStraightActiveView(modifier: Modifier.Companion, items: List<LaneInfo2?>) {
    Row(
        modifier = modifier, horizontalArrangement = Arrangement.spacedBy(
            space = LocalDimens.current.spacing.item, alignment = Alignment.CenterHorizontally
        ), verticalAlignment = Alignment.CenterVertically
    ) {
        items.forEach { item ->
            if (item != null) {
                VriItemView(
                    modifier = Modifier,
                    lane = item,
                    isCompact = items.size > 6,
                    isActive = when (item.direction) {
                        // A null direction falls through to the else branch, so that lane is drawn
                        // inactive.
                        LaneDirection2.STRAIGHT -> true
                        LaneDirection2.STRAIGHT_LEFT, LaneDirection2.STRAIGHT_RIGHT -> true
                        LaneDirection2.STRAIGHT_LEFT_RIGHT -> true
                        else -> false
                    }
                )
            }
        }
    }
}

/**
 * The background and padding wrap whatever the state draws, so Empty leaves only the padded box.
 * Each child receives a fresh Modifier, which means the caller's modifier applies only to the
 * outer box.
 */
@Composable
fun VriView(modifier: Modifier, vriState: VriState) {
    // This is only a container for the VRI and contains the background.
    Box(
        modifier = modifier
            .background(
                color =
                    paletteColor(),
                shape =
                    RoundedCornerShape(
                        AppTheme.dimensions().cornerRadius.container
                    )
            )
            .padding(
                AppTheme.dimensions().spacing.container,
            ),
        contentAlignment = Alignment.TopStart) {
        // VRI content
        when (vriState) {
            is VriState.Empty -> {
                // Nothing is drawn in this state.
            }
            is VriState.DefaultState -> {
                VriDefaultView(Modifier, vriState.lanes)
            }

            is VriState.StraightActiveState -> {
                VriStraightActiveView(Modifier, vriState.lanes)
            }

            is VriState.WithLaneGuidanceState -> {
                VriWithLaneGuidanceView(Modifier, vriState.lanes, vriState.laneGuidance)
            }

            is VriState.ByDirectionState -> {
                VriByDirectionType(Modifier, vriState.lanes, vriState.direction)
            }
        }
    }
}

/**
 * A lane is active when its direction matches any active guidance item. With no active guidance
 * items, any returns false and every lane is inactive; VriByDirectionType instead marks all lanes
 * active in that case.
 */
@Composable
fun VriWithLaneGuidanceView(modifier: Modifier.Companion, items: List<LaneInfo2?>, guidance: List<LaneGuidanceItem>) {
    // Get all the actives
    val activeDirections = guidance
        .filter { i -> i.isActive }
        .map { i -> i.directionType }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            space = LocalDimens.current.spacing.item,
            alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        items.forEach { item ->
            if (item != null) {
                // The active direction types are collected once, before the row is built. Each
                // lane is then checked against that same list.
                VriItemView(
                    modifier = Modifier,
                    lane = item,
                    isCompact = items.size > 6,
                    isActive = activeDirections.any { lane -> item.direction.matches(lane) }
                )
            }
        }
    }
}
