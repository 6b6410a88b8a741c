@file:JvmName("TopAppBarColorDefaultsKt")

package app.design.composables

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.compose.wrappers2.AppTheme

/** Top bar colours on [containerColor] (the theme's surface when none is given). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("defaultTopAppBarColors")
fun defaultTopAppBarColors(containerColor: Color? = null): TopAppBarColors =
    TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor ?: AppTheme.colors.roleSurface,
        navigationIconContentColor = AppTheme.colors.roleText,
        titleContentColor = AppTheme.colors.roleText,
        actionIconContentColor = AppTheme.colors.roleText,
    )
