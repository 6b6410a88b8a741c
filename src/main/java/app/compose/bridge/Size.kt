@file:JvmName("SizeKt")

package app.compose.bridge

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/*
 * Compose's Modifier.size under the JVM name that compiled callers give it (size-3ABfNKs): Java
 * source cannot write a name with a dash, so its Java callers import this class in place of
 * androidx.compose.foundation.layout.SizeKt.
 */

/** Modifier.size(size): the same width and height. */
@JvmName("size_3ABfNKs")
fun size_3ABfNKs(modifier: Modifier, size: Dp): Modifier = modifier.size(size)
