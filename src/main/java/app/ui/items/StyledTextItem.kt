/*
 * Builds one Row in two stages: first the modifier is assembled step by step (background, optional
 * click and semantics, dimming, padding), then the slots are invoked in a fixed order. Several
 * parameters share one role and are merged with elvis chains, so the first non-null one wins.
 * highLighted changes the background, the title colour and which end icon is shown.
 */
package app.ui.items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import nl.talririx.R

/**
 * A list row the settings, menu and parking screens build from text and slots: an optional leading
 * icon or thumbnail, the title (title, text, chosenTitle or content, the first one given) with an
 * optional description and label below it, then the trailing slots, a notification count, an end
 * icon and an arrow. The whole row is clickable while enabled; a disabled row is dimmed.
 */
@Composable
fun StyledTextItem(
    modifier: Modifier = Modifier,
    text: String? = null,
    title: String? = null,
    content: String? = null,
    chosenTitle: String? = null,
    label: String? = null,
    a11yLabel: String? = null,
    textModifier: Modifier = Modifier,
    titleModifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    textStyle: TextStyle? = null,
    maxLines: Int = Int.MAX_VALUE,
    lines: Int = Int.MAX_VALUE,
    enabled: Boolean = true,
    highLighted: Boolean = false,
    showArrow: Boolean = false,
    parentScreen: Boolean = false,
    showEndIconOnHighlight: Boolean = false,
    showLeadIconOnHighlight: Boolean = false,
    defFontAppearanceMenuItem: Boolean = false,
    instantRender: Boolean = false,
    notificationCount: Int? = null,
    endIcon: Int? = null,
    endIconHighlighted: Int? = null,
    boundsScale: Long = 0L,
    onClick: (() -> Unit)? = null,
    onClicked: (() -> Unit)? = null,
    onItemClicked: (() -> Unit)? = null,
    icon: (@Composable RowScope.() -> Unit)? = null,
    leadingIcon: (@Composable RowScope.() -> Unit)? = null,
    thumbnail: (@Composable (Modifier) -> Unit)? = null,
    description: (@Composable () -> Unit)? = null,
    value: (@Composable RowScope.() -> Unit)? = null,
    trailing: (@Composable RowScope.() -> Unit)? = null,
    trailingContent: (@Composable RowScope.() -> Unit)? = null,
    rightContent: (@Composable RowScope.() -> Unit)? = null,
    trailingIcon: (@Composable RowScope.() -> Unit)? = null,
    addSpacer: (@Composable RowScope.() -> Unit)? = null,
    onSubContent: (@Composable RowScope.() -> Unit)? = null,
    endIconHighlightedLambda: (@Composable () -> Unit)? = null,
) {
    // Only one handler is used: if onClick and onItemClicked are both given, onItemClicked never
    // runs; if none is given, the row gets no clickable at all.
    val click = onClick ?: onClicked ?: onItemClicked
    val colors = AppTheme.colors
    val spacing = AppTheme.dimensions.spacing
    // The background comes first in the chain, so it fills the whole row, including the padding
    // added later.
    var rowModifier = modifier
        .fillMaxWidth()
        .heightIn(min = 56.dp)
        .background(if (highLighted) colors.lightDarkColors.selectedBackground.value else colors.lightDarkColors.itemBackground)
    if (click != null) {
        // With enabled false, the handler stays attached but taps are ignored and no ripple is
        // shown.
        rowModifier = rowModifier.clickable(enabled = enabled, onClick = click)
    }
    if (a11yLabel != null) {
        rowModifier = rowModifier.semantics { contentDescription = a11yLabel }
    }
    // The 0.4 alpha comes after the background in the chain, so a disabled row fades its content
    // while its background keeps full strength.
    Row(
        modifier = rowModifier
            .alpha(if (enabled) 1f else 0.4f)
            .padding(horizontal = spacing.medium, vertical = spacing.small),
        horizontalArrangement = Arrangement.spacedBy(spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // icon and leadingIcon are not alternatives: both are drawn when both are given, icon
        // first.
        icon?.invoke(this)
        leadingIcon?.invoke(this)
        // The thumbnail is given the icon size as a modifier and takes that size only if it
        // applies the modifier.
        thumbnail?.invoke(Modifier.size(AppTheme.dimensions.size.icon))
        // The weight gives the text column all the width the other children leave, so a long title
        // is ellipsized instead of pushing the trailing items off.
        Column(modifier = Modifier.weight(1f)) {
            val heading = title ?: text ?: chosenTitle ?: content
            if (heading != null) {
                Text(
                    text = heading,
                    modifier = titleModifier.then(textModifier).then(contentModifier),
                    style = textStyle ?: if (defFontAppearanceMenuItem) AppTheme.typography.titleMedium else AppTheme.typography.bodyLarge,
                    color = if (highLighted) colors.text.accent else colors.text.primary,
                    maxLines = minOf(maxLines, lines),
                    overflow = TextOverflow.Ellipsis,
                )
            }
            description?.invoke()
            if (label != null) {
                Text(
                    text = label,
                    style = AppTheme.typography.bodyMedium,
                    color = colors.text.secondary,
                )
            }
        }
        // The trailing slots are drawn in this fixed order, whichever parameter name a caller
        // used.
        addSpacer?.invoke(this)
        value?.invoke(this)
        trailing?.invoke(this)
        trailingContent?.invoke(this)
        rightContent?.invoke(this)
        onSubContent?.invoke(this)
        // A count of 0, a negative count or null draws no badge; a count of 3 draws "3" on a
        // primary-coloured circle.
        if (notificationCount != null && notificationCount > 0) {
            Text(
                text = notificationCount.toString(),
                modifier = Modifier
                    .background(colors.primaryColors.primary, CircleShape)
                    .padding(horizontal = spacing.small),
                color = colors.primaryColors.onPrimary,
                style = AppTheme.typography.labelMedium,
            )
        }
        // While the row is highlighted, endIconHighlightedLambda replaces the resource end icon
        // entirely.
        if (highLighted && endIconHighlightedLambda != null) {
            endIconHighlightedLambda()
        } else {
            val endRes = if (highLighted && endIconHighlighted != null) endIconHighlighted else endIcon
            // Traced: when not highlighted, endIcon is shown if set; when highlighted with
            // endIconHighlighted set, that icon is shown; when highlighted without it, endIcon is
            // shown only if showEndIconOnHighlight is true.
            if (endRes != null && (!highLighted || showEndIconOnHighlight || endRes == endIconHighlighted)) {
                Icon(
                    painter = painterResource(id = endRes),
                    contentDescription = null,
                    tint = colors.text.secondary,
                )
            }
        }
        trailingIcon?.invoke(this)
        // parentScreen also draws the arrow, which comes after trailingIcon and so is always the
        // last child.
        if (showArrow || parentScreen) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                tint = colors.text.secondary,
            )
        }
    }
}
