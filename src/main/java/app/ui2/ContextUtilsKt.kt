/*
 * Context helpers: finding the Activity behind wrapped contexts, and opening the invoices page in
 * a custom tab.
 */
@file:JvmName("ContextUtilsKt")
package app.ui2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import app.account.AccountManager
import app.notification.CustomTabsHelper
import nl.talririx.R

fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext?.findActivity()
    else -> null
}

fun Context.openInvoices() {
    val user = AccountManager.getInstance(this).user
    val sessionToken = user?.sessionToken
    // No user or no token picks the tokenless invoices URL.
    val url = if (sessionToken != null) {
        getString(R.string.url_invoices_with_token, sessionToken)
    } else {
        getString(R.string.url_invoices_without_token)
    }
    CustomTabsHelper.openCustomTab(
        context = this,
        session = null,
        url = Uri.parse(url)
    )
}
