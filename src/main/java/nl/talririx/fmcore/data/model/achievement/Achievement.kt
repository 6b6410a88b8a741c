/*
 * Base for an achievement identified by id. Subclasses supply the current and target scores. This
 * class stores when the achievement was reached and whether its notification and pop-up were
 * shown. The date sits in a per-id long preference, and each shown flag is this id's membership in
 * one of two shared string sets. Equality and hashing use only id.
 */
package nl.talririx.fmcore.data.model.achievement

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.WorkerThread
import app.prefs.PreferenceValue
import app.core.AppPrefs
import java.util.Date

abstract class Achievement(
    val id: String,
    @StringRes val nameRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val achievedMessageRes: Int,
    @DrawableRes val iconRes: Int
) {

    /**
     * The default of -1 means not yet achieved; getAchievedDate treats any value of zero or less
     * as no date.
     */
    private val achievedDatePreference = PreferenceValue("ach_date_$id", -1L)

    open fun isVisible(context: Context): Boolean = true

    @WorkerThread
    abstract fun getCurrentScore(context: Context): Int

    abstract fun getAchievableScore(context: Context): Int

    @WorkerThread
    fun getAchievedDate(context: Context): Date? = achievedDatePreference.getLong(context).let {
        if (it > 0) Date(it) else null
    }

    fun setAchievedDate(context: Context) {
        // Only the first call stores a time; later calls keep the original date.
        if (getAchievedDate(context) == null) {
            achievedDatePreference.putLong(context, System.currentTimeMillis())
        }
    }

    fun isNotificationShown(context: Context): Boolean =
        AppPrefs.achievementIdsShown.getStringSet(context).contains(id)

    fun setNotificationShown(context: Context, notificationShown: Boolean) {
        AppPrefs.run {
            achievementIdsShown.getStringSet(context).let {
                if (notificationShown) it.add(id) else it.remove(id)
                achievementIdsShown.putStringSet(context, it)
            }
        }
    }

    fun isPopUpShown(context: Context): Boolean =
        AppPrefs.achievementIdsShownToUser.getStringSet(context).contains(id)

    fun setPopUpShown(context: Context, popUpShown: Boolean) {
        AppPrefs.run {
            achievementIdsShownToUser.getStringSet(context).let {
                if (popUpShown) it.add(id) else it.remove(id)
                achievementIdsShownToUser.putStringSet(context, it)
            }
            // Showing the pop-up also marks the notification as shown; clearing it leaves the
            // notification flag unchanged.
            if (popUpShown) setNotificationShown(context, true)
        }
    }

    /**
     * Reaching or passing the target counts, so 5 of 5 is achieved. Both scores are computed again
     * on each call.
     */
    fun isAchieved(context: Context): Boolean = getCurrentScore(context) >= getAchievableScore(context)

    override fun equals(other: Any?): Boolean = (other as? Achievement)?.id == id

    override fun hashCode(): Int = id.hashCode()
}
