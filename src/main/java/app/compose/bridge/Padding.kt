@file:JvmName("PaddingKt")

package app.compose.bridge

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/*
 * Compose's Modifier.padding(all) under the JVM name that compiled callers give it (padding-3ABfNKs):
 * Java source cannot write a name with a dash, so its Java callers import this class in place of
 * androidx.compose.foundation.layout.PaddingKt.
 */

/** Modifier.padding(all): the same padding on every side. */
@JvmName("padding_3ABfNKs")
fun padding_3ABfNKs(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)
