/*
 * Maps the app's own style names onto Material 3 Typography slots, so several names share one
 * slot: body and dialogText are both bodyLarge, and title and headingSmall are both titleLarge.
 * The TextUnit getters return only the font size of a slot. The JvmName annotations and the
 * function forms give Java callers fixed method names. For example, descriptionFontSize() returns
 * the same value as getDescriptionFontSize.
 */
package app.compose.wrappers2

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

/*
 * Text styles the composables read on the typography by names of their own, each one of
 * the Material styles AppTypography sets.
 */
val Typography.actionLabel: TextStyle get() = labelLarge
val Typography.body: TextStyle get() = bodyLarge
val Typography.caption1: TextStyle get() = bodySmall
@get:JvmName("getDescriptionFontSize") val Typography.descriptionFontSize: TextUnit get() = bodyMedium.fontSize
@JvmName("descriptionFontSize") fun Typography.descriptionFontSize(): TextUnit = descriptionFontSize
val Typography.dialogText: TextStyle get() = bodyLarge
/**
 * fontSize and descriptionFontSize both read bodyMedium, so they are always equal.
 */
@get:JvmName("getFontSize") val Typography.fontSize: TextUnit get() = bodyMedium.fontSize
val Typography.h3: TextStyle get() = headlineSmall
val Typography.headingSmall: TextStyle get() = titleLarge
val Typography.subtitle: TextStyle get() = titleMedium
fun Typography.subtitle(): TextStyle = subtitle
@get:JvmName("getSubtitleSize") val Typography.subtitleSize: TextUnit get() = titleMedium.fontSize
val Typography.textMedium: TextStyle get() = bodyMedium
val Typography.title: TextStyle get() = titleLarge
fun Typography.title(): TextStyle = title
val Typography.title3: TextStyle get() = titleMedium
@get:JvmName("getTitleSize") val Typography.titleSize: TextUnit get() = titleLarge.fontSize
