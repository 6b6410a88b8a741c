/*
 * Scores a one-step achievement from the stored userParkedOnce flag: 1 when it is true, and 0 when
 * it is false or when no user is signed in.
 */
package nl.talririx.models.data.achievement

import android.content.Context
import app.account.AccountManager
import app.core.AppPrefs
import nl.talririx.R
import nl.talririx.fmcore.data.model.achievement.Achievement

private const val TAG: String = "parking-1"

object ParkingAchievement : Achievement(TAG,
  R.string.parkmeister,
  R.string.parkmeister_desc,
  R.string.parkmeister_achievement_desc,
  R.drawable.ic_parking_achievement) {

  override fun getAchievableScore(context: Context) = 1

  override fun getCurrentScore(context: Context): Int {
    val hasSignedIn = AccountManager.getInstance(context).user != null
    // The sign-in check runs first, so a true flag still yields 0 while signed out.
    if (!hasSignedIn) return 0
    return if (AppPrefs.userParkedOnce.getBoolean(context)) 1 else 0
  }

}
