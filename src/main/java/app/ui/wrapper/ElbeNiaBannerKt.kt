/*
 * Draws a fixed-height banner card with rounded corners, an optional icon at the bottom-right, and
 * a column holding a title, one line of body text and a pill button. The card's backdrop is either
 * a painted image or a two-color gradient. The caller's modifier comes first in the chain, then
 * the size, the clip and the backdrop, so all drawing stays inside the rounded corners. The whole
 * card and the button both call the same onClick. The button's label is drawn by
 * ElbeNiaBannerButtonContent inside the button's row scope.
 */
@file:JvmName("ElbeNiaBannerKt")
package app.ui.wrapper

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.theme.ColorResources.LocalColors
import app.theme2.DimensLocals
import kotlin.Pair

/**
 * listImage colors are used only when accordionImage is null. A null elbeNiaImage leaves the
 * icon out.
 */
@Composable
fun ElbeNiaBanner(
    modifier: Modifier,
    accordionImage: Painter?,
    listImage: Pair<Color, Color>,
    elbeNiaImage: Painter?,
    elbeNiaName: String,
    elbeNiaBannerText: String,
    elbeNiaBannerButtonText: String?,
    @ColorRes elbeNiaBannerButtonTextColorRes: Int,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(10.dp)
    // The clip comes before the backdrop and before clickable, so the painted background and the
    // press ripple are both cut to the 10 dp corners.
    Box(modifier = modifier
        .fillMaxWidth()
        .height(126.dp)
        .clip(shape)
        .run {
            // Without a background image the banner falls back to a gradient of the two colors
            when (accordionImage) {
                null -> {
                    // Passing Offset.Infinite as the start puts the first color at the
                    // bottom-right corner and the second color at the top-left corner
                    // (Offset.Zero).
                    this.background(
                        Brush.linearGradient(
                            colors = listOf(listImage.first, listImage.second),
                            start = Offset.Infinite,
                            end = Offset.Zero,
                        )
                    )
                }

                else -> this.paint(accordionImage, contentScale = ContentScale.FillBounds)
            }
        }
        .clickable(onClick = onClick)) {
        // The icon is drawn before the Column, so the text and the button paint over it where they
        // overlap. It fills a 127 dp wide strip at the right edge and is cropped to the full
        // height.
        elbeNiaImage?.run {
            Image(
                painter = this, contentDescription = "icon",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .width(127.dp)
                    .fillMaxHeight(),
                alignment = Alignment.BottomEnd,
                contentScale = ContentScale.Crop
            )
        }
        // Horizontal padding comes from the local dimens, but vertical padding comes from the
        // theme's banner padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = DimensLocals.LocalDimens.current.padding.horizontal(),
                    vertical = AppTheme.padding.banner().vertical()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = elbeNiaName,
                color = LocalColors.current.bannerForeground,
                fontWeight = FontWeight.W700,
                fontSize = DimensLocals.LocalDimens.current.fontSize.title(),
                lineHeight = DimensLocals.LocalDimens.current.lineHeight.title(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // weight(1f) gives this line all the height left in the Column, which pushes the
            // button down to the bottom of the banner.
            Text(
                text = elbeNiaBannerText,
                modifier = Modifier.weight(1f),
                color = LocalColors.current.bannerForeground,
                fontWeight = FontWeight.W400,
                fontSize = DimensLocals.LocalDimens.current.fontSize.body(),
                lineHeight = 19.09.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The button is filled with the same foreground color as the text, so its label needs
            // the separate color resource to stay readable. The button has its own onClick, so a
            // tap on it goes to the button rather than to the card's clickable.
            Button(
                onClick = onClick,
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = LocalColors.current.bannerForeground)
            ) {
                ElbeNiaBannerButtonContent(
                    elbeNiaBannerButtonText,
                    elbeNiaBannerButtonTextColorRes
                )
            }
        }
    }
}
