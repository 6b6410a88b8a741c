/*
 * Draws a fixed-height promotional banner: a clickable gradient box with an image at its right
 * edge and a title, description and button stacked on the left. DeviceBanner fills HardwareBanner
 * with localized strings and a drawable, wrapping the painter through BannerImageLambda.
 * HardwareBanner records its own measured size in remembered state after layout, and that size
 * decides the width passed to the image slot. The whole box and the button both call the same
 * onClick.
 */
package app.ui.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.buttons.AppButton
import app.theme.ColorResources.LocalColors
import app.language.stringResourceLocale
import nl.talririx.R
import app.compose.wrappers2.AppTheme
import app.semantics.pxToDp

/**
 * Uses fixed string and drawable resources, so callers supply only the click handler, and the
 * modifier is left plain.
 */
@Composable
fun DeviceBanner(onClick: () -> Unit) {
    // The painter is resolved here and captured by BannerImageLambda, which returns the slot
    // lambda that HardwareBanner later invokes with its width modifier.
    HardwareBanner(
        modifier = Modifier,
        onClick = onClick,
        title = stringResourceLocale(id = R.string.fm_one),
        description = stringResourceLocale(id = R.string.fm_one_ad_text_start_app),
        actionLabel = stringResourceLocale(id = R.string.fm_one_ad_button_text),
        imageContent = BannerImageLambda(
            painter = painterResource(
                id = R.drawable.ic_fm_one_banner,
            )
        )
    )
}

/**
 * imageContent runs in the box's scope, so it can align itself, and it receives a modifier
 * carrying the computed width. The caller's modifier comes first, ahead of the banner's own width,
 * height and click handling.
 */
@Composable
fun HardwareBanner(
    modifier: Modifier,
    onClick: () -> Unit,
    imageContent: @Composable BoxScope.(Modifier) -> Unit,
    title: String,
    description: String,
    actionLabel: String,
) {
    // Holds the box's pixel size from the last layout. It starts at IntSize.Zero, so the first
    // composition gives the image zero width until onGloballyPositioned writes a real size and the
    // state read triggers recomposition. For example, a measured width of 1000 px gives 1000 / 3 =
    // 333 px by integer division, and pxToDp then converts that to dp.
    var size by remember { mutableStateOf(IntSize.Zero) }

    // fillMaxWidth and the 128 dp height fix the bounds before the background and size callback
    // apply, so both the gradient and the recorded size cover the full banner. The gradient runs
    // through two gray500 stops and then gray400.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(128.dp)
            .clickable { onClick() }
            .semantics(mergeDescendants = false) {}
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        AppTheme.colors.primaryColors.gray500,
                        AppTheme.colors.primaryColors.gray500,
                        AppTheme.colors.primaryColors.gray400,
                    )
                ),
            )
            .onGloballyPositioned { layoutCoordinates -> size = layoutCoordinates.size },
    ) {
        // The image takes a third of the banner's measured width
        imageContent(
            Modifier
                .width((size / 3).width.pxToDp())
        )
        // The column is drawn after the image, so where the two overlap the text sits on top. It
        // is aligned to the box's vertical centre at the start edge.
        Column(
            modifier = Modifier
                .padding(AppTheme.dimens.spacing.medium)
                .align(Alignment.CenterStart),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = title,
                color = LocalColors.current.white,
                fontWeight = FontWeight.Bold,
                fontSize = 22.sp,
                lineHeight = 26.25.sp,
            )
            // The description is set apart from the title by the theme's small spacing and uses
            // the theme body size, while the title uses a fixed 22 sp.
            Text(
                modifier = Modifier
                    .padding(top = AppTheme.dimens.spacing.small),
                text = description,
                color = LocalColors.current.white,
                fontWeight = FontWeight.W500,
                fontSize = AppTheme.fontSizes.body,
                lineHeight = 19.09.sp,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // RoundedCornerShape(100) gives the button fully rounded ends. Its click runs the same
            // onClick as the box's clickable, so either one leads to the same action.
            AppButton(
                modifier = Modifier
                    .clip(RoundedCornerShape(100)),
                text = actionLabel,
                textColor = LocalColors.current.white,
                backgroundColor = LocalColors.current.gray300,
                fontSize = AppTheme.fontSizes.body,
                lineHeight = TextUnit.Unspecified,
                onClick = { onClick() }
            )
        }
    }
}
