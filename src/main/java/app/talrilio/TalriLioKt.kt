/*
 * Draws an expandable floating action button: a main button that flips a shared open/closed state,
 * plus a section of mini items that fades in only while that state is open. TalriLio reads
 * fabState on each composition and derives from it both an animated icon rotation and the
 * section's visibility. option.showType picks a Column or a Row and decides whether the items come
 * before or after MainFab. MainFab reports clicks through onStateChange, whose default toggles the
 * same MutableState that drives everything else.
 */
package app.talrilio

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import app.theme2.DimensLocals
import nl.talririx.R

@Composable
fun MainFab(
    fabState: MutableState<FabState>,
    onStateChange: (FabState) -> Unit,
    option: FabOption,
    holder: FabModifierHolder,
    rotation: Float
) {
    // The click passes the current state, not the next one; TalriLio's default onStateChange does
    // the toggling, so a custom callback must set the new state itself.
    FloatingActionButton(
        onClick = {
            onStateChange(fabState.value)
        },
        containerColor = option.backgroundTint,
        contentColor = option.iconTint,
    ) {
        // The icon turns by the animated angle. The close image shows only for FabStateOpen, and
        // every other state shows the dots image.
        Icon(
            modifier = Modifier.rotate(rotation),
            painter = if (fabState.value == FabState.FabStateOpen) {
                painterResource(R.drawable.ic_close_action)
            } else {
                painterResource(R.drawable.ic_vertical_dots)
            },
            contentDescription = null,
            tint = option.iconTint
        )
    }
}

/**
 * colors styles the item sections and defaults to option, which still styles the main FAB and
 * chooses the alignment.
 */
@Composable
fun TalriLio(
    holder: FabModifierHolder,
    modifier: Modifier,
    items: List<FabItem>,
    fabState: MutableState<FabState>,
    option: FabOption,
    colors: FabOption = option,
    onStateChange: (FabState) -> Unit = { fabState.value = it.toggle() }
) {
    // Animates toward 180 degrees while open and 0 while closed, so opening from rest turns the
    // icon half a turn.
    val rotation by animateFloatAsState(
        targetValue = if (fabState.value == FabState.FabStateOpen) 180f else 0f,
        label = ""
    )

    val isFabOpen = fabState.value == FabState.FabStateOpen



    // TOP and BOTTOM stack vertically, LEFT and RIGHT lay out horizontally; within each branch the
    // alignment decides whether the items come before or after MainFab.
    when (option.showType) {
        FabAlignment.TOP, FabAlignment.BOTTOM -> {
            Column(
                modifier = modifier
                    .wrapContentSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A Column places its children top to bottom, so for TOP the items sit above the
                // main button.
                if (option.showType == FabAlignment.TOP) {
                    AnimatedVisibility(
                        visible = isFabOpen,
                        enter = fadeIn() + expandVertically(),
                        exit = fadeOut() + shrinkVertically()
                    ) {
                        // The section is built from items, colors and state, then invoked with
                        // this AnimatedVisibility scope.
                        TalriLioBottomSection(items, colors, fabState)(this)
                    }
                }
                MainFab(fabState, onStateChange, option, holder, rotation = rotation)
                // For BOTTOM the items come after MainFab, so they appear below it.
                if (option.showType == FabAlignment.BOTTOM) {
                    AnimatedVisibility(
                        visible = isFabOpen,
                        enter = fadeIn() + expandVertically(),
                        exit = fadeOut() + shrinkVertically()
                    ) {
                        TalriLioTopSection(
                            items,
                            colors,
                            fabState,
                        )(this)
                    }
                }
            }
        }

        FabAlignment.LEFT, FabAlignment.RIGHT -> {

            // The gap between the items section and MainFab comes from the theme's itemSpacing
            // dimension.
            Row(
                modifier = modifier
                    .wrapContentSize(),
                horizontalArrangement = Arrangement.spacedBy(DimensLocals.LocalDimens.current.padding.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Row children go from start to end, so LEFT puts the items before the main
                // button.
                if (option.showType == FabAlignment.LEFT) {
                    AnimatedVisibility(
                        visible = isFabOpen,
                        enter = fadeIn() + expandHorizontally(),
                        exit = fadeOut() + shrinkHorizontally()
                    ) {
                        TalriLioContent(items, colors, fabState)(this)
                    }
                }
                MainFab(fabState, onStateChange, option, holder, rotation = rotation)

                // RIGHT places the items after MainFab, expanding out horizontally from it.
                if (option.showType == FabAlignment.RIGHT) {
                    AnimatedVisibility(
                        visible = isFabOpen,
                        enter = fadeIn() + expandHorizontally(),
                        exit = fadeOut() + shrinkHorizontally()
                    ) {
                        TalriLioContent2(items, colors, fabState)(this)
                    }
                }

            }
        }
    }
}
