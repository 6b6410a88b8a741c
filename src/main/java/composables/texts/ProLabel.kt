/*
 * Renders tier labels as tinted icons, plus a gradient text badge. ProLabel wraps a Size2 in
 * FontSpec.CustomFont and passes it to LabelForVariant, which picks an icon by ScreenState: Loaded
 * gives the pro-plus icon, Empty the pro icon, and Failed the start icon. Each icon takes its
 * height from the size and gets its width from its own fixed aspect ratio. GradientLabel
 * separately draws uppercase text on a rounded background filled with a linear gradient of the
 * theme's pro colors.
 */
@file:JvmName("ProLabel")

package composables.texts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import app.compose.wrappers2.AppTheme
import app.theme.ColorResources.LocalColors
import nl.talririx.R
import java.util.Locale

@Composable
fun GradientLabel(
    modifier: Modifier,
    label: String,
) {
    // Locale.ROOT keeps the casing the same on every device locale, for example avoiding the
    // Turkish dotted capital I.
    val text = label.uppercase(Locale.ROOT)
    val gradientColors = AppTheme.home.proColors.gradient.value
    Box(
        modifier = modifier.clip(RoundedCornerShape(AppTheme.dimensions.cornerRadius.label))
            .background(
                brush = Brush.linearGradient(
                    colors = gradientColors,
                )
            )
    ) {
        Text(text = text)
    }
}

@Composable
@JvmName("ProLabelIcon")
internal fun ProLabelIcon(
    modifier: Modifier = Modifier,
    size: FontSpec.CustomFont.Size2,
    tint: Color
) {

    // The height is fixed first, and the 2.75 ratio then sets the width, so a 16 dp height gives a
    // 44 dp wide icon.
    val modifier = modifier
        .height(size.height)
        .aspectRatio(2.75f)
    Icon(
        painter = painterResource(id = R.drawable.ic_pro_label),
        contentDescription = "",
        modifier = modifier,
        tint = tint
    )
}


@Composable
internal fun LabelForVariant(
    modifier: Modifier = Modifier,
    fontSpec: FontSpec.CustomFont,
    state: ScreenState = ScreenState.Empty,
    tint: Color = LocalColors.current.proColors.label.value
) {
    // All three branches pass the same modifier, size and tint, so only the drawable and its
    // aspect ratio change with the state.
    when (state) {
        is ScreenState.Loaded -> {
            ProPlusLabelIcon(
                modifier = modifier,
                size = fontSpec.size,
                tint = tint
            )
        }

        is ScreenState.Empty -> {
            ProLabelIcon(
                modifier = modifier,
                fontSpec.size,
                tint
            )
        }

        is ScreenState.Failed -> {
            StartLabelIcon(
                modifier = modifier,
                fontSpec.size,
                tint
            )
        }
    }
}


/**
 * The default tint is read from LocalColors where the call is composed, matching the default in
 * LabelForVariant.
 */
@Composable
@JvmName("ProPlusLabelIcon")
internal fun ProPlusLabelIcon(
    modifier: Modifier = Modifier,
    size: FontSpec.CustomFont.Size2,
    tint: Color = LocalColors.current.proColors.label.value
) {

    // This is the widest of the three icons, so a 16 dp height gives a width of 94 dp.
    val modifier = modifier
        .height(size.height)
        .aspectRatio(5.875f)
    Icon(
        imageVector = ImageVector.vectorResource(id = R.drawable.ic_pro_plus_label),
        contentDescription = "",
        modifier = modifier,
        tint = tint
    )
}

@Composable
@JvmName("StartLabelIcon")
internal fun StartLabelIcon(
    modifier: Modifier,
    size: FontSpec.CustomFont.Size2,
    tint: Color
) {
    // A 16 dp height gives a width of 54 dp here.
    val modifier = modifier
        .height(size.height)
        .aspectRatio(3.375f)
    Icon(
        imageVector = ImageVector.vectorResource(id = R.drawable.ic_start_label),
        contentDescription = "",
        modifier = modifier,
        tint = tint
    )
}

/** The tier label for [state] at the given [size]; the pro label unless told otherwise. */
@Composable
fun ProLabel(
    modifier: Modifier = Modifier,
    size: FontSpec.CustomFont.Size2 = FontSpec.CustomFont.Size2.Small,
    state: ScreenState = ScreenState.Empty,
) {
    // With the default Empty state, this shows the plain pro icon.
    LabelForVariant(modifier = modifier, fontSpec = FontSpec.CustomFont(size), state = state)
}
