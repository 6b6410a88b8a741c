/*
 * Tests whether an Intent carries a given DeepLink by four checks: the exact URI path, the URI
 * itself, the action, or a "deeplink" string extra. The public extension ORs the private checks in
 * that order and stops at the first that succeeds. The JVM-named wrapper only forwards to it.
 */
@file:JvmName("DeepLinkKt")

package nl.talririx.models.enums.deeplink

import android.content.Intent

private fun Intent.actionIsDeepLink(deepLink: DeepLink): Boolean {
    deepLink.action.forEach {
        if (action == it) {
            return true
        }
    }
    return false
}

fun Intent.containsDeepLink(deepLink: DeepLink): Boolean =
    this.dataPathIsDeepLink(deepLink) || this.dataContainsDeepLink(deepLink) || this.actionIsDeepLink(
        deepLink
    ) || this.extrasContainsDeepLink(deepLink)

/** The same test in the form the launcher calls it. */
@JvmName("containsDeepLinkOf")
fun containsDeepLink(intent: Intent, deepLink: DeepLink): Boolean = intent.containsDeepLink(deepLink)

/**
 * Substring match on the whole URI, and only for the talririx scheme.
 */
private fun Intent.dataContainsDeepLink(deepLink: DeepLink): Boolean {
    if (scheme == "talririx") {
        deepLink.data.forEach {
            if (data?.toString()?.contains(it) == true) {
                return true
            }
        }
    }
    return false
}

/**
 * Compares the exact URI path with both the link's data list and its path list. A null data never
 * matches.
 */
private fun Intent.dataPathIsDeepLink(deepLink: DeepLink): Boolean {
    deepLink.data.forEach {
        if (data?.path == it) {
            return true
        }
    }
    deepLink.path.forEach {
        if (data?.path == it) {
            return true
        }
    }
    return false
}

private fun Intent.extrasContainsDeepLink(deepLink: DeepLink): Boolean {
    deepLink.data.forEach {
        if (extras?.getString("deeplink") == it) {
            return true
        }
    }
    return false
}
