/*
 * Two callbacks share one class, chosen by id. Id 0 opens a custom tab for a URI using a button's
 * context, then marks the upload fragment ready. Any other id moves a pager to page 1 and forwards
 * the checked flag to a captured boolean callback.
 */
package app.solvotix

import android.net.Uri
import androidx.browser.customtabs.CustomTabsSession
import androidx.compose.foundation.pager.PagerState
import app.notification.CustomTabsHelper
import kotlinx.coroutines.CoroutineScope
import nl.talririx.controllers.fragments.solvotix.SolvotixUploadPictureFragment
import nl.talririx.fmcore.views.button.MultiButton
import draneza.animateToPage

class SolvotixUploadLambda(
    private val receiver: Any,
    private val argument: Any,
    private val id: Int,
    private val owner: Any
) : (Any?)->Any?{
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            0 -> {
                // The session may be null and is passed on as-is.
                CustomTabsHelper.openCustomTab(
                    (receiver as MultiButton).context, p1 as CustomTabsSession?, argument as Uri
                )
                (owner as SolvotixUploadPictureFragment).uploadReady = true
                Unit
            }
            else -> {
                val isChecked = p1 as Boolean
                // The page index is fixed at 1, and the pager call is made before the boolean
                // callback runs.
                animateToPage(argument as CoroutineScope, owner as PagerState, 1)
                (receiver as (Boolean) -> Unit)(isChecked)
                Unit
            }
        }
    }
}
