@file:JvmName("PackedColor")
package app.countries

import androidx.compose.ui.graphics.Color

// Color's text form for Java code that holds a Color as its packed Long value (equality and hash are the Long's).

fun packedToString(value: Long): String = Color(value.toULong()).toString()
