/*
 * Turns a CITSUrl into text: a raw string as given, an enum value through its Android string
 * resource, any other kind as empty.
 */
@file:JvmName("CITSUrlKt")

package landeto.cits.sdk.core.model.data

import android.content.Context

fun CITSUrl.getUrlString(context: Context): String = when (this) {
    is CITSUrlString -> this.url
    is CITSUrlEnum -> context.getString(citsBaseURL.url)
    else -> ""
}
