/*
 * Turns one AppTopItem into a message bubble with the given shape. It picks the bubble colour from
 * the theme's LocalColors and the inner composable by item kind. The `is` branches are tested in
 * order, so an item that matches several branches takes the first one. transitionState and
 * visibleState reach only the icon item's AppTopLeadingLambda. listener also goes to the spacer's
 * DaltaRioLambda.
 */
package app.apptop

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.shape.RoundedCornerShape
import app.theme.scrimColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.flow.combine.AppTopContentViewModel
import app.flow.combine.AppTopContentViewModel.AppTopItem
import app.theme.ColorResources

class AppTopVisibilityLambda(
    val item: AppTopItem,
    val shape: RoundedCornerShape,
    val transitionState: MutableTransitionState<Boolean>,
    val listener: AppTopContentViewModel,
    val visibleState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(animVis: AnimatedVisibilityScope) {
        // Binding item to a local val lets the `is` checks smart-cast it inside each branch.
        when (val currentItem = item) {
            is AppTopItem.AppTopTextItem -> {
                val colorScheme = ColorResources.LocalColors.current
                // Title text uses the primary main colour; every other text item uses the primary
                // alternative colour.
                val color =
                    if (currentItem is AppTopItem.Title) {
                        colorScheme.primaryColors().main()
                    } else {
                        colorScheme.primaryColors().alternative()
                    }
                val composableLambda = AppTopTextLambda(currentItem)
                message(shape = shape, color = color, content = { composableLambda() })
            }

            is AppTopItem.Spacer -> {
                // The return leaves invoke entirely, so a spacer with lines() of 0 or less draws
                // no bubble at all, while lines() of 2 draws one.
                if ((currentItem as AppTopItem.Spacer).lines() <= 0) return
                message(
                    shape = shape,
                    content = { DaltaRioLambda(currentItem, listener)() },
                )
            }

            is AppTopItem.Empty -> {
                // nothing to render
            }

            is AppTopItem.AppTopIconItem -> {
                // Primary uses primary main, Secondary uses secondary main, and any other icon
                // item falls back to primary alternative.
                val iconColor =
                    when (currentItem) {
                        is AppTopItem.Primary -> {
                            ColorResources.LocalColors.current.primaryColors().main()
                        }

                        is AppTopItem.Secondary -> {
                            ColorResources.LocalColors.current.secondaryColors().main()
                        }

                        else -> {
                            ColorResources.LocalColors.current.primaryColors().alternative()
                        }
                    }
                // Built once per composition of this branch and captured by the content lambda
                // below, together with the caller's AnimatedVisibilityScope.
                val composableLambda = AppTopLeadingLambda(
                    currentItem,
                    animVis,
                    transitionState,
                    listener,
                    visibleState,
                )
                message(
                    shape = shape,
                    color = iconColor,
                    content = { composableLambda() },
                )
            }

            is AppTopItem.Message -> {
                message(
                    shape = shape,
                    color = ColorResources.LocalColors.current.secondaryColors().main(),
                    content = { DataWarningContent(currentItem)() },
                )
            }

            is AppTopItem.Warning -> {
                // Warning and divider items share the theme's scrim colour.
                val warningColor = scrimColor(ColorResources.LocalColors.current)
                message(
                    shape = shape,
                    color = warningColor,
                    content = ComposableSingletons.topContentLambda,
                )
            }

            is AppTopItem.AppTopDividerItem -> {
                val dividerColor = scrimColor(ColorResources.LocalColors.current)
                message(
                    shape = shape,
                    color = dividerColor,
                    content = { AppTopDividerLambda(currentItem)() },
                )
            }
        }
    }
}
