@file:JvmName("PackedColor")
package app.countries

import androidx.compose.ui.graphics.Color

// Color's value-class members for Java code that holds a Color as its packed Long value.

fun packedEquals(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

fun packedHashCode(value: Long): Int = Color(value.toULong()).hashCode()

fun packedToString(value: Long): String = Color(value.toULong()).toString()
