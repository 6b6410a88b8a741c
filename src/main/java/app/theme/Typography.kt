package app.theme

import androidx.compose.ui.text.TextStyle
import app.compose.wrappers2.AppTypography

/**
 * The design system's named text styles, read as Typography.Header1. Header1 is the h1 style of
 * the app's typography (headlineLarge).
 */
object Typography {
    val Header1: TextStyle get() = AppTypography.typography.headlineLarge
}
