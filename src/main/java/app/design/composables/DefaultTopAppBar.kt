/*
 * Wraps Material 3's centre-aligned top app bar with the app's title styling. It provides default
 * colours, text colour and window insets, and empty navigation and action slots, so callers need
 * to pass only a title. The file-level JvmName keeps the generated Java class named
 * DefaultTopAppBarKt, and the function's JvmName fixes its JVM method name.
 */
@file:JvmName("DefaultTopAppBarKt")

package app.design.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme

/**
 * The screens' centred top bar: the title in bold 22sp (hidden while empty, so the bar keeps its
 * height), the navigation icon at the start and the actions at the end.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("DefaultTopAppBar")
fun DefaultTopAppBar(
    modifier: Modifier = Modifier,
    title: String,
    colors: TopAppBarColors = defaultTopAppBarColors(),
    textColor: Color = AppTheme.colors.roleTextSecondary,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    navigationIcon: @Composable () -> Unit = TopAppbarLambdas.emptyContent,
    actions: @Composable RowScope.() -> Unit = TopAppbarLambdas.emptyRowContent,
) {
    // A title too wide for the bar stays on one unwrapped line and ends in an ellipsis. An empty
    // title is drawn at alpha 0 instead of being left out, so the Text still takes its 26.63sp
    // line height.
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier.alpha(if (title.isEmpty()) 0f else 1f),
                color = textColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center,
                lineHeight = 26.63.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        },
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        windowInsets = windowInsets,
        colors = colors,
    )
}
