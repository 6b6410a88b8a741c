/*
 * Shows toast-style composables built on one shared container. Toast wraps the given content in a
 * Box that is clipped to rounded corners, filled, padded and clickable, and centers that content.
 * The other two functions only choose what goes inside it: DefaultItemToast shows an optional icon
 * beside a title and an optional subtitle, while TextToast shows one plain text. Sizes, spacing
 * and corner radius come from AppTheme tokens.
 */
package app.ui.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.compose.wrappers2.AppTheme
import app.compose.wrappers2.body

@Composable
@JvmName("DefaultItemToast")
fun DefaultItemToast(
    modifier: Modifier,
    title: String,
    subtitle: String?,
    @DrawableRes iconRes: Int?,
    textColor: Color,
    subtitleColor: Color,
    backgroundColor: Color,
    onClick: () -> Unit,
) {
    // Only modifier, backgroundColor and onClick reach the container; both text colors are used
    // just in the content below.
    Toast(
        modifier = modifier,
        backgroundColor = backgroundColor,
        onClick = onClick
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                AppTheme.boxTokens.spacing.itemSpacing,
                Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null iconRes no Image is placed, so the row holds only the column and
            // spacedBy adds no gap.
            iconRes?.let { iconResId ->
                Image(
                    painter = painterResource(id = iconResId),
                    contentDescription = null,
                    modifier = Modifier.size(AppTheme.boxTokens.sizes.iconSize)
                )
            }

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = textColor,
                    fontSize = AppTheme.typographyTokens.body.fontSize,
                    fontWeight = FontWeight.Medium
                )
                // A null subtitle leaves out the second Text, so the title sits alone in the
                // column.
                subtitle?.let {
                    Text(
                        text = it,
                        color = subtitleColor,
                        fontSize = AppTheme.typographyTokens.body.fontSize,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

/**
 * The Text here keeps its default font size and weight, unlike DefaultItemToast, which sets the
 * body font size and medium weight.
 */
@Composable
@JvmName("TextToast")
fun TextToast(
    modifier: Modifier,
    text: String,
    color: Color,
    backgroundColor: Color,
    onClick: () -> Unit,
) = Toast(
    modifier = modifier,
    backgroundColor = backgroundColor,
    onClick = onClick,
    content = {
        Text(
            text = text,
            color = color
        )
    }
)

/** Rounded, padded and clickable container that centers [content]. */
@Composable
@JvmName("Toast")
fun Toast(
    modifier: Modifier,
    backgroundColor: Color,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) = Box(
    modifier = modifier
        .wrapContentWidth()
        .clip(RoundedCornerShape(AppTheme.boxTokens.shapes.cornerRadius))
        .background(backgroundColor)
        .padding(
            horizontal = AppTheme.boxTokens.spacing.horizontalPadding,
            vertical = AppTheme.boxTokens.spacing.verticalPadding
        )
        .clickable { onClick() },
    contentAlignment = Alignment.Center
) {
    // Clip comes before background, so the fill stays inside the rounded corners. Clickable comes
    // after padding, so only the inner content area, not the padded margin, responds to taps.
    content.invoke()
}
