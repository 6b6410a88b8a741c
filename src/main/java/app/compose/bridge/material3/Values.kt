@file:JvmName("ComposeValues")

package app.compose.bridge.material3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/*
 * Compose's value-class constants under the JVM names that compiled callers give their getters
 * (Color.Companion.getTransparent-0d7_KjU and the like): Java source cannot write a name with a
 * dash, so its Java callers read them here.
 */

/** Color.Transparent, as the packed colour value. */
@JvmName("getTransparent_0d7_KjU")
fun transparent(): Color = Color.Transparent

/** TextOverflow.Ellipsis, as its int value. */
@JvmName("getEllipsis_gIe3tQ8")
fun ellipsis(): TextOverflow = TextOverflow.Ellipsis
