@file:JvmName("AppBarKt")

package app.compose.bridge.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/*
 * Material 3's CenterAlignedTopAppBar under the JVM name that compiled callers give it
 * (CenterAlignedTopAppBar-GHTll3U): Java source cannot write a name with a dash, so its Java
 * callers import this class in place of androidx.compose.material3.AppBarKt.
 */

/** CenterAlignedTopAppBar(title, ...), with Material 3's parameters and defaults, in their order. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("CenterAlignedTopAppBar_GHTll3U")
fun CenterAlignedTopAppBar_GHTll3U(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    expandedHeight: Dp = TopAppBarDefaults.TopAppBarExpandedHeight,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    CenterAlignedTopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, scrollBehavior)
}

/**
 * TopAppBarColors(containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor,
 * actionIconContentColor): its constructor takes colours, which Java source cannot pass (the
 * packed-long form is private).
 */
@JvmName("topAppBarColors")
fun topAppBarColors(
    containerColor: Color,
    scrolledContainerColor: Color,
    navigationIconContentColor: Color,
    titleContentColor: Color,
    actionIconContentColor: Color,
): TopAppBarColors = TopAppBarColors(
    containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor,
)
