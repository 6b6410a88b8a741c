/*
 * Renders a menu header row: an avatar image, an optional coloured badge pinned to its corner, and
 * a title column whose content depends on `expanded`. `MenuHeader` places the avatar and badge
 * with ConstraintLayout and passes `onToggleClick` to the avatar, the badge and the secondary
 * text. The button shown while collapsed calls `onWayLong` instead. `AvatarBadge` draws a ring by
 * nesting a coloured rounded box inside a slightly larger `topBarColor` box.
 */
package layout

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import buttons.MenuButton
import modifiers.menuHeaderContainer
import app.compose.wrappers2.AppTheme
import app.theme.bodyLineHeight
import app.theme.itemPadding
import app.theme.labelFontSize
import app.theme.onSurfaceColor
import app.theme.smallSpacing
import app.theme.titleFontSize
import app.theme.topBarColor

/**
 * The outer corner radius is the inner radius plus 1.5dp, so the outer curve stays wider than the
 * inner one around the ring. Because `clickable` follows `padding`, the click and ripple area is
 * the region inside the stroke, not the stroke itself.
 */
@Composable
fun AvatarBadge(
    modifier: Modifier,
    color: Color,
    docRes: Painter,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // Outer ring: rounded background slightly larger than the inner badge
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(1.5.dp + AppTheme.dimensions.radius.badge))
            .background(SolidColor(topBarColor()))
            .padding(AppTheme.dimensions.stroke.badge)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The inner padding is `smallSpacing` minus twice the stroke. For example, 8dp spacing and
        // a 1dp stroke give 6dp. `smallSpacing` must be at least twice the stroke, since Compose
        // padding rejects negative values.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(AppTheme.dimensions.radius.badge))
                .background(color)
                .padding(
                    smallSpacing() -
                        AppTheme.dimensions.stroke.badge * 2
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The height is fixed at 10dp and the width follows the painter's intrinsic ratio. For
            // example, a 20x10 intrinsic size gives ratio 2 and a 20dp width. The painter must
            // report a finite, positive intrinsic size, because `aspectRatio` rejects NaN or zero.
            Image(
                painter = docRes,
                contentDescription = null,
                modifier = Modifier
                    .height(10.dp)
                    .aspectRatio(docRes.intrinsicSize.width / docRes.intrinsicSize.height),
            )
        }
    }
}

/**
 * `onWayClick` is text, not a callback. When expanded, it is shown under `wayID`, and tapping it
 * toggles.
 */
@Composable
fun MenuHeader(
    expanded: Boolean,
    wayID: String?,
    wayBitmap: Bitmap?,
    imprintPointRes: Painter,
    lineColor: Color?,
    brandIconRes: Painter?,
    onToggleClick: () -> Unit,
    onWayClick: String?,
    onWayLong: () -> Unit,
    brandName: String,
    showLiveTimetableLongPress: Boolean,
) {
    // One interaction source is shared by the 72dp container and the avatar. Both clickables pass
    // a null indication, so neither draws a ripple. The container's empty `onClick` absorbs taps
    // that land outside the avatar.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .menuHeaderContainer(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Avatar
        ConstraintLayout(
            modifier = Modifier
                .width(AppTheme.dimensions.size.avatar)
                .height(72.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {},
                ),
        ) {
            // The avatar is centred in the container, and the badge is linked to the avatar's end
            // and bottom edges, so it overlaps that corner.
            val (avatar, badge) = createRefs()
            val avatarModifier = Modifier
                .constrainAs(avatar) { centerTo(parent) }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onToggleClick() },
                )
            // A supplied bitmap takes precedence. Otherwise `imprintPointRes` is drawn with the
            // same modifier, so sizing and toggling behave the same.
            if (wayBitmap != null) {
                Image(
                    bitmap = wayBitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = avatarModifier,
                )
            } else {
                Image(
                    painter = imprintPointRes,
                    contentDescription = null,
                    modifier = avatarModifier,
                )
            }
            // The badge appears only when the flag is set and both colour and icon are non-null.
            // These checks smart-cast the nullable parameters for `AvatarBadge`.
            if (showLiveTimetableLongPress && lineColor != null && brandIconRes != null) {
                Box(
                    modifier = Modifier.constrainAs(badge) {
                        end.linkTo(avatar.end)
                        bottom.linkTo(avatar.bottom)
                    }
                ) {
                    AvatarBadge(
                        modifier = Modifier,
                        color = lineColor,
                        docRes = brandIconRes,
                        onClick = { onToggleClick() },
                    )
                }
            }
        }
        // This fixed gap separates the avatar column from the title column.
        Spacer(Modifier.width(AppTheme.dimensions.spacing.menuHeader))

        // Title column: texts when expanded, a button otherwise
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // In the expanded state each text is optional: a null `wayID` or `onWayClick` simply
            // omits that line.
            if (expanded) {
                // The title is clipped to one line with an ellipsis, with end padding so it stays
                // clear of the row's edge.
                wayID?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(end = itemPadding()),
                        color = onSurfaceColor(),
                        fontSize = titleFontSize(),
                        fontWeight = FontWeight.W600,
                        lineHeight = bodyLineHeight(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                onWayClick?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .clickable { onToggleClick() },
                        color = onSurfaceColor(),
                        fontSize = labelFontSize(),
                        fontWeight = FontWeight.W400,
                        lineHeight = 19.sp,
                    )
                }
            } else {
                // In the collapsed state the texts are replaced by a button labelled with
                // `brandName`, which calls `onWayLong` rather than `onToggleClick`.
                MenuButton(
                    onClick = { onWayLong() },
                ) {
                    Text(text = brandName)
                }
            }
        }
    }
}
