/*
 * Listens on an event bus of integer country codes and welcomes the user when the detected country
 * changes to one not yet announced in this run. In the background it posts a high-priority
 * notification, unless that country is suppressed, and then plays a country sound or speaks a
 * welcome line. In the foreground it only plays the ElbeNia country sound. The fields
 * lastCountryCode and notifiedCountryCodes carry state between events, and onStop clears both.
 */
package app.priterex

import alerts.sound.SoundAlertManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.country.LazyServices
import app.eventbus.EventBus
import app.location.cache.CountrySettings
import crashlytics.CrashlyticsLogger
import app.notification.PreferenceKeys
import app.notification3.AppNotificationService
import app.service2.BackgroundService
import app.singleton.SingletonHolder
import app.util.getWrappedContext
import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import elbenia.ElbeNiaManager

/**
 * A service that listens for changes of the currently detected country. Used for
 * showing the Welcome to ... notification, plus welcome message via Sound or ElbeNia.
 */
class CountryChangedPopupService(private val appContext: Context) : BackgroundService() {
    override fun getName(): String = "CountryChangedPopupService"
    /**
     * Stays null until the first known code arrives, so the first code after a start only seeds it
     * and announces nothing.
     */
    private var lastCountryCode: Int? = null
    /**
     * Holds the codes already announced since start, so each country is announced at most once per
     * run. Example: seed 1, then 1→2 announces 2, 2→1 announces 1, and 1→2 again announces
     * nothing.
     */
    private val notifiedCountryCodes = HashSet<Int>()

    override fun onStart() {
        // Registering through addSubscription lets unsubscribeToAll in onStop remove this
        // listener.
        addSubscription((LazyServices.getService() as EventBus<Int>).subscribe { countryCode ->
            CrashlyticsLogger.getInstance().setCustomKey("current_country", UserCountries.getCountryCode(countryCode))
            // 37 is the unknown country
            if (countryCode != 37) {
                val notifiedForCodeAlready = notifiedCountryCodes.contains(countryCode)
                if (lastCountryCode != null && lastCountryCode != countryCode && !notifiedForCodeAlready) {
                    // The notification, suppression check and speech below read
                    // CountrySettings.country rather than the event's countryCode.
                    if (TalririxApplication.inBackground) {
                        val notificationService = AppNotificationService.getInstance(appContext)
                        val currentCountry = CountrySettings.country
                        // A suppressed country gets no notification and no sound, but is still
                        // added to notifiedCountryCodes below.
                        if (!PreferenceKeys.suppressedCountryCodes.getStringSet(notificationService.context)
                                .contains(UserCountries.getCountryCode(currentCountry))
                        ) {
                            val context = notificationService.context
                            val builder = NotificationCompat.Builder(context, "FMCore-Alerts")
                            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            // The title names the country unless it is the unknown code 37, in
                            // which case it falls back to the app name.
                            val title = currentCountry.takeIf { it != 37 }?.let {
                                context.getString(R.string.europe_mode_title, UserCountries.getCountryDisplayName(it))
                            } ?: context.getString(R.string.app_name)
                            // Branches are checked in order: a fully supported country gets its
                            // own text, 37 gets the unknown text, and any other country gets the
                            // default text.
                            val text = when {
                                UserCountries.isFullySupported(currentCountry) ->
                                    context.getString(R.string.getBeNeLuxFrText)
                                currentCountry == 37 ->
                                    context.getString(R.string.unknownText, context.getString(R.string.app_name))
                                else -> context.getString(R.string.defaultText)
                            }
                            builder.setSmallIcon(R.drawable.ic_fm_notified)
                            builder.setContentTitle(title)
                            builder.setContentText(text)
                            builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
                            builder.setPriority(NotificationCompat.PRIORITY_MAX)
                            builder.setAutoCancel(true)
                            builder.setColor(ContextCompat.getColor(context, R.color.permanent_notification_color))
                            AppNotificationService.showNotification(notificationService, builder)

                            val soundAlertManager = SoundAlertManager.getInstance(notificationService.context)
                            UserCountries.getWelcomeMessage(currentCountry, notificationService.context)
                            // The message is built only when speech is enabled and not muted;
                            // otherwise null is passed to speakWithOptions.
                            val welcomeMessage =
                                if (soundAlertManager.isSpeechEnabled() && !soundAlertManager.isMuted()) {
                                    UserCountries.getWelcomeMessage(
                                        currentCountry,
                                        getWrappedContext(soundAlertManager.context)
                                    )
                                } else {
                                    null
                                }
                            // Speak the welcome message only when no sound pack sound was played
                            if (!soundAlertManager.elbeNiaManager.playCountrySound(currentCountry)) {
                                soundAlertManager.speechPlayer.speakWithOptions(null, welcomeMessage)
                            }
                        }
                    } else {
                        ElbeNiaManager.FACTORY.getInstance(appContext).playCountrySound(countryCode)
                    }
                    // The code is recorded in both the background and the foreground branch.
                    notifiedCountryCodes.add(countryCode)
                }
                // Updated for every known code even when nothing is announced, while 37 leaves it
                // untouched, so 1→37→2 still counts as a change from 1 to 2.
                lastCountryCode = countryCode
            }
        })
    }

    override fun onStop() {
        unsubscribeToAll()
        // Resetting both fields means the next onStart seeds afresh and can announce every country
        // again.
        lastCountryCode = null
        notifiedCountryCodes.clear()
    }

    companion object : SingletonHolder<CountryChangedPopupService>(::CountryChangedPopupService)
}
