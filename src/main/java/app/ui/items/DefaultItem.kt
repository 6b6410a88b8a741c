/*
 * Builds list-row composables that share one layout. DefaultItem stacks an optional header, a row
 * and an optional footer in a column. The row holds start content, a weighted center slot,
 * optional end content, and then one trailing element: a lock icon, a progress spinner or an
 * arrow. Each TextItem and TextAndDescriptionItem overload fills DefaultItem's slots with text and
 * fixed flags and passes its click callback through. No state is held here; colors, dimensions and
 * typography are read from composition locals and AppTheme on each composition.
 */
package app.ui.items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.talririx.R
import app.compose.wrappers2.AppTheme
import app.compose.wrappers2.AppTypography
import app.theme.ColorResources.LocalColors
import app.theme2.DimensLocals.LocalDimens
import app.ui.items.DefaultItemComposables.arrowIconComposable
import app.ui.items.DefaultItemComposables.arrowIconEndComposable
import app.ui.items.DefaultItemComposables.semanticArrowIconComposable

/**
 * Default compose item.
 * @param onClick will be called when user click on it,
 * if you don't want to define a callback then pass 'null'.
 */
@Composable
fun DefaultItem(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    horizontalPadding: Dp = LocalDimens.current.padding.radius,
    verticalPadding: Dp = LocalDimens.current.padding.marginLargeRadius,
    title: String? = "",
    startContent: @Composable (RowScope.() -> Unit)? = null,
    centerContent: @Composable (RowScope.() -> Unit)? = null,
    endContent: @Composable (RowScope.() -> Unit)? = null,
    arrowContent: @Composable (RowScope.() -> Unit)? = arrowIconEndComposable,
    header: @Composable (() -> Unit)? = null,
    footer: @Composable (() -> Unit)? = null,
    locked: Boolean = false,
    loading: Boolean = false,
    enabled: Boolean = true,
    alignBaseline: Boolean = false,
    showEnd: Boolean = true,
    showArrow: Boolean = true,
    backgroundColor: Color = LocalColors.current.surfaceColors.base().background()
) {
    // Modifier order matters here. Because clickable comes before padding, the padded area also
    // responds to taps. Because background comes before alpha, a disabled row fades its content to
    // 0.2 while the background keeps full opacity. The clickable modifier is always attached, even
    // when disabled or when both callbacks are null; only the invocation is gated.
    Column(
        modifier = modifier
            .heightIn(min = 60.dp)
            .background(backgroundColor)
            .clickable {
                // Clicks are ignored while disabled; without onClick the long-click callback is used
                if (enabled) {
                    (onClick ?: onLongClick)?.invoke()
                }
            }
            .padding(
                horizontal = horizontalPadding,
                vertical = verticalPadding
            )
            .alpha(if (enabled) 1f else 0.2f)
            .semantics {
                // The description is set only for a non-empty title. Since title defaults to "",
                // no description is added unless a caller passes one; the last TextItem overload
                // does so with its content.
                if (!title.isNullOrEmpty()) {
                    contentDescription = title
                }
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The header spans the column above the row, so the row's spacing and trailing rules do
        // not apply to it.
        header?.invoke()
        // spacedBy puts a small gap between each child the row actually emits. Slots that emit
        // nothing add no gap, and the row is at least the medium size tall.
        Row(
            modifier = Modifier
                .heightIn(min = AppTheme.dimensions().sizes().medium()),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions().spacing().small())
        ) {
            // The start slot gets this RowScope, so it can use weight or per-child alignment.
            startContent?.invoke(this)

            // weight(1f) gives this row all the width left after the start, end and trailing
            // children are measured. This keeps those children at the right edge even when
            // centerContent is null.
            Row(
                modifier = Modifier
                    .heightIn(min = AppTheme.dimensions().sizes().medium())
                    .weight(1f)
                    .then(
                        if (alignBaseline) {
                            // This takes effect only when a sibling also aligns by baseline.
                            // Otherwise the outer row's CenterVertically alignment places this
                            // slot.
                            Modifier.alignByBaseline()
                        } else {
                            Modifier.wrapContentHeight()
                        }
                    )
                    .semantics {
                        if (!title.isNullOrEmpty()) {
                            // The tag follows the same non-empty rule as the content description
                            // above, so untitled rows carry no test tag.
                            testTag = title
                        }
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                centerContent?.invoke(this)
            }

            // End content depends only on itself and showEnd. It still appears next to the lock
            // icon or spinner.
            if (endContent != null && showEnd) {
                endContent.invoke(this)
            }

            // The trailing element takes the first case that holds: locked, then loading, then the
            // arrow. For example, locked=true with loading=true shows only the lock. The lock's
            // spoken label is the fixed text "Locked".
            if(locked) {
                Icon(
                    painter = painterResource(R.drawable.ic_lock),
                    contentDescription = "Locked",
                    modifier = Modifier,
                    tint = AppTheme.colors().icons().neutral().primary()
                )
            } else if (loading) {
                // requiredSize keeps the spinner at the medium size, the same as the row's minimum
                // height, even if the row offers it less room.
                CircularProgressIndicator(
                    modifier = Modifier
                        .requiredSize(AppTheme.dimensions().sizes().medium())
                        .align(Alignment.CenterVertically),
                    color = AppTheme.colors().icons().neutral().primary(),
                    strokeWidth = AppTheme.dimensions().strokes().thin()
                )
            } else {
                // The arrow appears only when the item is neither locked nor loading. A null
                // arrowContent and showArrow=false hide it in the same way.
                if (arrowContent != null && showArrow) {
                    arrowContent.invoke(this)
                }
            }
        }
        footer?.invoke()
    }
}

/**
 * Puts the text in the center slot and turns the optional description string into a footer.
 * loading is fixed to false and enabled to true, so the trailing element can only be the lock or
 * the arrow. Its default arrow composable differs from DefaultItem's.
 */
@Composable
fun TextAndDescriptionItem(
    modifier: Modifier,
    text: String,
    color: Color = LocalColors.current.contentColors.base().text(),
    description: String?,
    startContent: @Composable (RowScope.() -> Unit)? = null,
    endContent: @Composable (RowScope.() -> Unit)? = null,
    arrowContent: @Composable (RowScope.() -> Unit)? = arrowIconComposable,
    maxLines: Int = 2,
    locked: Boolean = false,
    showEnd: Boolean = true,
    showArrow: Boolean = true,
    backgroundColor: Color = LocalColors.current.surfaceColors.base().background(),
    onClick: () -> Unit
) {
    DefaultItem(
        modifier = modifier,
        onClick = onClick,
        startContent = startContent,
        centerContent = {
            TextAndDescriptionItemComposable(
                text = text,
                color = color,
                maxLines = maxLines,
            )
        },
        endContent = endContent,
        arrowContent = arrowContent,
        header = null,
        footer = description?.let {
            {
                // This lambda is built only for a non-null description. A null description gives a
                // null footer, so nothing is drawn below the row; an empty string still produces a
                // footer.
                PaddedTextComposable(text = it)
            }
        },
        locked = locked,
        loading = false,
        enabled = true,
        alignBaseline = false,
        showEnd = showEnd,
        showArrow = showArrow,
        backgroundColor = backgroundColor
    )
}

/**
 * Default compose item with text
 * @param onClick will be called when user click on it.
 */
@Composable
fun TextItem(
    modifier: Modifier,
    textModifier: Modifier.Companion = Modifier,
    text: String,
    color: Color = LocalColors.current.contentColors.base().text(),
    footer: @Composable (() -> Unit)? = null,
    startContent: @Composable (RowScope.() -> Unit)? = null,
    arrowContent: @Composable (RowScope.() -> Unit)?,
    maxLines: Int?,
    centered: Boolean = false,
    showEnd: Boolean = true,
    showArrow: Boolean = true,
    backgroundColor: Color = LocalColors.current.surfaceColors.base().background(),
    onClick: () -> Unit
) {
    // endContent is fixed to null here, so showEnd has no effect in this overload. locked is also
    // fixed to false, so the arrow is the only possible trailing element.
    DefaultItem(
        modifier = modifier,
        onClick = onClick,
        startContent = startContent,
        centerContent = {
            TextItemComposable(
                centeredVertically = centered,
                lines = maxLines,
                text = text,
                modifier = textModifier,
                color = color
            )
        },
        endContent = null,
        arrowContent = arrowContent,
        header = null,
        footer = footer,
        locked = false,
        loading = false,
        enabled = true,
        alignBaseline = false,
        showEnd = showEnd,
        showArrow = showArrow,
        backgroundColor = backgroundColor
    )
}

/**
 * A null maxLines becomes Int.MAX_VALUE, which means no line limit. For example, maxLines = null
 * lets a long label wrap freely, while the default of 2 cuts it off after two lines.
 */
@Composable
fun TextItem(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    text: String,
    style: TextStyle = AppTypography.LocalTypography.current.labelMedium,
    startContent: @Composable (RowScope.() -> Unit)? = null,
    endContent: @Composable (RowScope.() -> Unit)? = null,
    arrowContent: @Composable (RowScope.() -> Unit)? = semanticArrowIconComposable,
    maxLines: Int? = 2,
    locked: Boolean = false,
    alignBaseline: Boolean = false,
    showEnd: Boolean = true,
    showArrow: Boolean = true,
    backgroundColor: Color = LocalColors.current.surfaceColors.base().background(),
    onClick: () -> Unit
) {
    // Role.Button is added to the caller's modifier before it reaches the column. It sits on the
    // same node as the clickable, so the whole row is announced as a button.
    DefaultItem(
        modifier = modifier.semantics { role = Role.Button },
        onClick = onClick,
        startContent = startContent,
        centerContent = {
            Text(
                text = text,
                modifier = textModifier,
                style = style,
                maxLines = maxLines ?: Int.MAX_VALUE
            )
        },
        endContent = endContent,
        arrowContent = arrowContent,
        header = null,
        footer = null,
        locked = locked,
        loading = false,
        enabled = true,
        alignBaseline = alignBaseline,
        showEnd = showEnd,
        showArrow = showArrow,
        backgroundColor = backgroundColor
    )
}

/**
 * Text and description item whose description is content of its own, drawn below the row
 * (CheckableItem's form).
 */
@Composable
fun TextAndDescriptionItem(
    modifier: Modifier = Modifier,
    text: String,
    description: @Composable () -> Unit,
    endContent: @Composable (RowScope.() -> Unit)? = null,
    onClick: () -> Unit
) {
    // The description composable becomes the footer, drawn below the row at full width.
    // arrowContent is null, so nothing trails the row except the lock, which stays off by default.
    // Padding, enabled state and the other flags keep DefaultItem's defaults.
    DefaultItem(
        modifier = modifier,
        onClick = onClick,
        centerContent = {
            TextAndDescriptionItemComposable(
                text = text,
                color = LocalColors.current.contentColors.base().text(),
                maxLines = 2,
            )
        },
        endContent = endContent,
        arrowContent = null,
        footer = description
    )
}

/**
 * Text item in [itemColor] with [leading] and then [description] at its start and [trailing] at its
 * end (CheckableItemStyled's form); [trigger] is the text's line limit, null for none.
 */
@Composable
fun TextItem(
    modifier: Modifier = Modifier,
    content: String,
    itemColor: Color = LocalColors.current.contentColors.base().text(),
    leading: @Composable (() -> Unit)? = null,
    description: @Composable (RowScope.() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
    trigger: Int? = 2,
    surfaceColor: Color = LocalColors.current.surfaceColors.base().background(),
    onClick: () -> Unit
) {
    // The leading and description composables both go into the start slot, in that order, as
    // separate row children with the row's spacing between them. Passing content as title gives
    // the row its content description and test tag. A non-null trailing is wrapped into a RowScope
    // lambda for the end slot, while a null one stays null and the slot is skipped. A null trigger
    // becomes Int.MAX_VALUE, so the text has no line limit.
    DefaultItem(
        modifier = modifier,
        onClick = onClick,
        title = content,
        startContent = {
            leading?.invoke()
            description?.invoke(this)
        },
        centerContent = {
            Text(text = content, color = itemColor, maxLines = trigger ?: Int.MAX_VALUE)
        },
        endContent = if (trailing != null) { { trailing() } } else null,
        arrowContent = null,
        backgroundColor = surfaceColor
    )
}
