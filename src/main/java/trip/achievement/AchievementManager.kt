/*
 * Checks each achievement in a fixed list and reacts once to every one that is newly achieved.
 * notifyAchievements marks an achieved achievement as notification-shown before anything else, so
 * later calls skip it. After a backend sync, the achievement is only marked pop-up-shown and
 * logged. Otherwise a notification is posted if the user's preference allows it, the achieved date
 * is stored, an unlock_badge analytics event is sent and the unlock is logged. getInstance returns
 * the instance kept by a SingletonHolder built from this class's constructor.
 */
package trip.achievement

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.core.AppPrefs
import app.featureflags.FeatureAccessChecker
import app.notification.AppNotificationUtil
import app.singleton.SingletonHolder
import crashlytics.CrashlyticsLogger
import logging2.AppLogger
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.data.model.achievement.Achievement
import nl.talririx.models.data.achievement.AmbassadorAchievement
import nl.talririx.models.data.achievement.BelgiumAchievement
import nl.talririx.models.data.achievement.FanaticAchievement
import nl.talririx.models.data.achievement.FineAvoiderAchievement
import nl.talririx.models.data.achievement.KilometerEaterAchievement
import nl.talririx.models.data.achievement.NavigatorAchievement
import nl.talririx.models.data.achievement.NetherlandsAchievement
import nl.talririx.models.data.achievement.ParkingAchievement
import nl.talririx.models.data.achievement.SpotterAchievement
import nl.talririx.models.data.achievement.TouristAchievement
import nl.talririx.models.data.achievement.TrafficDriverAchievement
import nl.talririx.models.data.achievement.UFOAchievement
import text.Analytics

class AchievementManager(private val context: Context) {

  companion object {
    val HOLDER = AchievementManagerHolder(::AchievementManager)
    fun getInstance(context: Context): AchievementManager = HOLDER.getInstance(context)
  }

  class AchievementManagerHolder(factory: (Context) -> AchievementManager) :
    SingletonHolder<AchievementManager>(factory)

  /**
   * Built once per instance; the Ambassador access check runs only at construction, so a later
   * change in access is not seen by this instance.
   */
  val achievements: List<Achievement> = listOf(
    TouristAchievement,
    NavigatorAchievement,
    AmbassadorAchievement(FeatureAccessChecker().isAccessGranted(context)),
    TrafficDriverAchievement,
    FineAvoiderAchievement,
    KilometerEaterAchievement,
    BelgiumAchievement,
    FanaticAchievement,
    NetherlandsAchievement,
    SpotterAchievement,
    UFOAchievement,
    ParkingAchievement
  )

  fun notifyAchievements(syncedWithBackend: Boolean) {
    for (achievement in achievements) {
      val achieved = achievement.isAchieved(context)
      if (achieved && !achievement.isNotificationShown(context)) {
        // Set before the branches, so if a step below throws, the same achievement is not handled
        // again on the next call.
        achievement.setNotificationShown(context, true)

        if (syncedWithBackend) {
          // On the synced path no notification is posted, no achieved date is stored and no
          // analytics event is sent.
          achievement.setPopUpShown(context, true)
          val message =
            "[TripStatistics] Achieved achievement synced with backend: ${achievement.id} (${achievement.getCurrentScore(
              context
            )}/${achievement.getAchievableScore(context)}"
          AppLogger.logger()?.info(message)
          try {
            // Only IllegalStateException is caught, so a failing crash logger does not stop the
            // loop over the remaining achievements; other exceptions still propagate.
            CrashlyticsLogger.getInstance().log(message)
          } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
          }
        } else {
          if (AppPrefs.achievementNotifications.get(context)) {
            // The fixed id means a new achievement notification replaces one that is still showing
            // rather than stacking beside it.
            NotificationManagerCompat.from(context).notify(
              6386,
              AppNotificationUtil.createAchievementNotification(
                context,
                achievement
              )
            )
          }
          // Stored whether or not the notification preference is on, so the date does not depend
          // on the user's notification setting.
          achievement.setAchievedDate(context)

          // Track event
          Analytics.logEvent(
            context,
            "unlock_badge",
            StringParam("id", achievement.id)
          )
          val message =
            "[TripStatistics] User achieved a new achievement! ${achievement.id} (${achievement.getCurrentScore(
              context
            )}/${achievement.getAchievableScore(context)}"
          AppLogger.logger()?.info(message)
          try {
            CrashlyticsLogger.getInstance().log(message)
          } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
          }
        }
      }
    }
  }
}
