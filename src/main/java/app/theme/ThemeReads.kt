@file:JvmName("ThemeReads")

package app.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.theme2.StyleSet

/*
 * The theme values the composables read through one call each: spacings, colours, text sizes and
 * arrangements from the theme's dimensions and colours.
 */

// ---- spacing (the dimensions are one fixed set, read outside composition too)

/** Horizontal padding of a screen's content. */
@JvmName("screenPadding") fun screenPadding(): Dp = AppTheme.dimensions.padding.horizontal

/** Small gap between items. */
@JvmName("smallSpacing") fun smallSpacing(): Dp = AppTheme.dimensions.spacing.small

/** Medium gap between items and sections. */
@JvmName("mediumSpacing") fun mediumSpacing(): Dp = AppTheme.dimensions.spacing.medium

/** Large gap, above and below sections. */
@JvmName("largeSpacing") fun largeSpacing(): Dp = AppTheme.dimensions.spacing.large

/** Padding inside an item. */
@JvmName("itemPadding") fun itemPadding(): Dp = AppTheme.dimensions.padding.regular

/** The theme's default spacing. */
@JvmName("defaultSpacing") fun defaultSpacing(): Dp = AppTheme.dimensions.spacing.size

/** Horizontal padding of a row's content. */
@JvmName("horizontalPadding") fun horizontalPadding(): Dp = AppTheme.dimensions.padding.large

/** Horizontal padding of the content, from the given dimensions. */
@JvmName("contentPadding") fun contentPadding(dimensions: StyleSet): Dp = dimensions.padding.horizontal

// ---- arrangements

@JvmName("tinyArrangement") fun tinyArrangement(): Arrangement.HorizontalOrVertical =
    Arrangement.spacedBy(AppTheme.dimensions.spacing.extraSmall)

@JvmName("smallArrangement") fun smallArrangement(): Arrangement.HorizontalOrVertical =
    Arrangement.spacedBy(AppTheme.dimensions.spacing.small)

@JvmName("mediumArrangement") fun mediumArrangement(): Arrangement.HorizontalOrVertical =
    Arrangement.spacedBy(AppTheme.dimensions.spacing.medium)

@JvmName("largeArrangement") fun largeArrangement(): Arrangement.HorizontalOrVertical =
    Arrangement.spacedBy(AppTheme.dimensions.spacing.large)

// ---- text sizes

@JvmName("bodyFontSize") fun bodyFontSize(): TextUnit = AppTheme.dimensions.fontSize.body

@JvmName("labelFontSize") fun labelFontSize(): TextUnit = AppTheme.dimensions.fontSize.bodySecondary

@JvmName("smallFontSize") fun smallFontSize(): TextUnit = AppTheme.dimensions.fontSize.caption

@JvmName("captionFontSize") fun captionFontSize(): TextUnit = AppTheme.dimensions.fontSize.caption

@JvmName("titleFontSize") fun titleFontSize(): TextUnit = AppTheme.dimensions.fontSize.h3

/** Line height of body text. */
@JvmName("bodyLineHeight") fun bodyLineHeight(): TextUnit = 24.sp

// ---- colours (they follow light and dark mode, so they are read in composition)

@JvmName("textPrimaryColor") @Composable @ReadOnlyComposable
fun textPrimaryColor(): Color = AppTheme.colors.roleText

@JvmName("textSecondaryColor") @Composable @ReadOnlyComposable
fun textSecondaryColor(): Color = AppTheme.colors.roleTextSecondary

@JvmName("onSurfaceColor") @Composable @ReadOnlyComposable
fun onSurfaceColor(): Color = AppTheme.colors.roleText

@JvmName("contentColor") @Composable @ReadOnlyComposable
fun contentColor(): Color = AppTheme.colors.roleText

@JvmName("labelColor") @Composable @ReadOnlyComposable
fun labelColor(): Color = AppTheme.colors.roleLabel

@JvmName("iconColor") @Composable @ReadOnlyComposable
fun iconColor(): Color = AppTheme.colors.roleTextSecondary

@JvmName("accentColor") @Composable @ReadOnlyComposable
fun accentColor(): Color = AppTheme.colors.roleBrand

/** Colour of text fields' cursor and focus. */
@JvmName("fieldColor") @Composable @ReadOnlyComposable
fun fieldColor(): Color = AppTheme.colors.roleBrand

@JvmName("paletteColor") @Composable @ReadOnlyComposable
fun paletteColor(): Color = AppTheme.colors.palette.color

@JvmName("surfaceColor") @Composable @ReadOnlyComposable
fun surfaceColor(): Color = AppTheme.colors.roleSurface

@JvmName("topBarColor") @Composable @ReadOnlyComposable
fun topBarColor(): Color = AppTheme.colors.roleSurface

@JvmName("outlineColor") @Composable @ReadOnlyComposable
fun outlineColor(): Color = AppTheme.colors.roleOutline

@JvmName("dividerColor") @Composable @ReadOnlyComposable
fun dividerColor(): Color = AppTheme.colors.roleOutline

/** Link colour of the given colours. */
@JvmName("linkColor") fun linkColor(colors: ColorTheme): Color = colors.roleBrand

/** Scrim colour of the given colours (callers set its opacity). */
@JvmName("scrimColor") fun scrimColor(colors: ColorTheme): Color = colors.roleScrim

// ---- blocks

/** A group of items drawn as one block with rounded corners. */
fun themedBlock(modifier: Modifier): Modifier =
    modifier.clip(RoundedCornerShape(AppTheme.dimensions.radius.card))

/** Clipped to the theme's medium corners. */
fun mediumClip(modifier: Modifier): Modifier =
    modifier.clip(RoundedCornerShape(AppTheme.dimensions.shapes.corners.medium))
