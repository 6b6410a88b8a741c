@file:JvmName("ComposeJavaCalls")

package app.compose.util

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/*
 * Compose values in forms the decompiled Java composables can name: TextStyle's constructor takes
 * value classes, and TextAlign.Center is read through a getter whose name carries a hash suffix
 * after a dash, so Java cannot write them. (The composables themselves are reached through
 * app.compose.bridge.)
 */

/** A text style with only the font size and a bold weight set. */
@JvmName("boldTextStyle")
fun boldTextStyle(fontSize: TextUnit): TextStyle = TextStyle(fontSize = fontSize, fontWeight = FontWeight.Bold)

/** TextAlign.Center, boxed, as Text's nullable textAlign argument takes it. */
@JvmName("textAlignCenter")
fun textAlignCenter(): TextAlign? = TextAlign.Center
