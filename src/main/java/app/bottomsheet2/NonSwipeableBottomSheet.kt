package app.bottomsheet2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.FMXTheme

/**
 * A bottom sheet that doesn't have a swipe away capability
 *
 * @param modifier the [Modifier] that will be applied to this sheet
 * @param shape the shape of the sheet, default is set to rounded corners on top
 * @param containerColor the color of the sheet, default is the element A color
 * @param borderWidth elevation of the sheet
 * @param header content that will be used to show above the sheet
 * @param body content that will be used as main body to show in the sheet
 * @param content content that will be shown in the sheet
 */
@Composable
@JvmName("NonSwipeableBottomSheet")
fun NonSwipeableBottomSheet(
    modifier: Modifier = Modifier,
    containerColor: Color = FMXTheme.colors.elementColors.elementA.color,
    shape: RoundedCornerShape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp
    ),
    borderWidth: Dp = 6.dp,
    header: @Composable () -> Unit,
    body: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // The caller's modifier is clipped to shape, so the content is cut to the rounded top corners.
    // borderWidth sets the Surface elevation (shadow depth, 6.dp by default), not a drawn border.
    Surface(
        modifier = modifier.clip(shape),
        color = containerColor,
        elevation = borderWidth
    ) {
        // content is the sheet's body slot; body may be null and is passed on as the optional footer.
        NonSwipeableSheetContent(composableLambdaInstance(0, true, header), composableLambdaInstance(1, true, content), body?.let { composableLambdaInstance(2, true, it) })
    }
}
