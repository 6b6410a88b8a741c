/*
 * Asks the account service for a link built from the link data and type, and opens the returned
 * address in a VIEW intent. It falls back to the given URI when the call does not succeed or its
 * body cannot be read, then finishes the launcher activity.
 */
package app.launcher.referrer

import account.AccountService
import android.content.Intent
import android.net.Uri
import app.network.safeApiCall
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.CoroutineScope
import okhttp3.ResponseBody
import nl.talririx.controllers.activities.launcher.LauncherActivity
import nl.talririx.fmcore.models.data.sealed.ResultWrapper

/**
 * Coroutine which finishes the caller activity and continues.
 */
public class FinishAndContinueCoroutine(
  private val fallbackUri: Uri,
  private val activity: LauncherActivity,
  private val linkData: String,
  private val linkType: String,
) {
  public suspend operator fun invoke(scope: CoroutineScope) {
    var uri: Uri? = this.fallbackUri
    val resultWrapper: ResultWrapper<*> =
        safeApiCall(0) { AccountService.ServiceFactory.create(this.activity)
        .getLinkDash(this.linkData, this.linkType) }
    if (resultWrapper is ResultWrapper.Success.ResponseWithData<*>) {
      try {
        uri = Uri.parse((resultWrapper.data as ResponseBody).string())
      } catch (e: Exception) {
        // A failed read keeps the fallback URI; this throws only if the scope was cancelled in the
        // meantime.
        scope.coroutineContext.ensureActive()
      }
    }
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = uri
    this.activity.startActivity(intent)
    this.activity.finish()
  }
}
