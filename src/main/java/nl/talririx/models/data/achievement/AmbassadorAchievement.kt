/*
 * Scores a one-step achievement for Pro status: it is 0 when no user is signed in and 1 when the
 * constructor flag is set or the stored userWasPro preference is true.
 */
package nl.talririx.models.data.achievement

import android.content.Context
import app.account.AccountManager
import app.core.AppPrefs
import nl.talririx.R
import nl.talririx.fmcore.data.model.achievement.Achievement

class AmbassadorAchievement(private val isUserPro: Boolean) : Achievement(TAG,
  R.string.ambassador,
  R.string.ambassador_desc,
  R.string.ambassador_achievement_desc,
  R.drawable.ic_achievement_pro) {

  companion object {
    private const val TAG: String = "ambassadeur"
  }

  override fun getAchievableScore(context: Context) = 1

  override fun getCurrentScore(context: Context): Int {
    val hasSignedIn = AccountManager.getInstance(context).user != null
    if (!hasSignedIn) return 0
    if (isUserPro) return 1
    // Reached only when the constructor flag is false, so the stored preference alone decides
    // between 1 and 0.
    return if (AppPrefs.userWasPro.getBoolean(context)) 1 else 0
  }

}
