/*
 * Builds a user-agent string from the registration's client name and version fields, or returns an
 * empty string when the registration is null.
 */
package landeto.cits.sdk.core.extensions

import landeto.cits.sdk.core.model.data.CITSRegistration

fun CITSRegistration?.generateUserAgent(): String {
    return this?.let {
        "${it.clientInfo.name}/${it.clientInfo.versionName} (${it.clientInfo.versionCode}) android GMPSDK/15.0.4 (100)"
    } ?: ""
}
