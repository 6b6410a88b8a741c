/*
 * Chooses which screen to open when the app is launched and then finishes, so the launcher itself
 * never stays on the back stack. onCreate applies the app language, may fetch the install referrer
 * once, bumps a start counter and decides whether the logo or the promo view is visible. onResume
 * reads the launch intent's action, deep link, scheme and extras, plus several one-shot preference
 * flags, and walks a single if/else chain in which the first match wins. Most branches start
 * MainActivity first and the target screen second, so the target sits on top with MainActivity
 * beneath. Branches that need a database or network lookup hand off to a coroutine that may start
 * its activity after finish() has run.
 */
package nl.talririx.controllers.activities.launcher

import app.account.AccountManager
import text.Analytics
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.coroutines.CoroutineLauncher
import app.location.cache.CountrySettings
import dagger.hilt.android.AndroidEntryPoint
import app.featureflags.FeatureAccessChecker
import app.geo.coordinatesFromIntent
import app.geo.geoQueryValue
import app.geo.hasCoordinates as hasGeoCoordinates
import app.geo.toLocation
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import app.language.LanguageManager
import app.locale.AppLocaleHelper
import logging2.AppLogger
import app.lookup.ChainedLookup
import nl.talririx.R
import nl.talririx.controllers.activities.achievements.AchievementsActivity
import nl.talririx.controllers.activities.fuel.FuelActivity
import nl.talririx.controllers.activities.settings.SettingsActivity
import nl.talririx.features.bledevices.views.activities.DeviceActivity
import nl.talririx.features.common4411.norsavex.NorsavexActivity
import nl.talririx.features.onboarding.composables.OnboardingActivity
import nl.talririx.features.talvera.main.AddTripDetailsActivity
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.menu.MenuActivity
import nl.talririx.fmx.activities.pro.ProPricingActivity
import nl.talririx.models.data.account.UserAccountFM
import nl.talririx.models.enums.deeplink.DeepLink
import nl.talririx.models.enums.deeplink.containsDeepLink
import nl.talririx.models.eventbuses.AppLaunchState
import nl.talririx.models.eventbuses.appLaunchStateBus
import nl.talririx.parking.domain.model.ParkingPaymentMethod
import nl.talririx.parking.domain.repository.ParkingRepository
import nl.talririx.services.base.TalririxBaseService
import nl.talririx.services.parking.Parking4411Service
import app.notification.InternalUserChecker
import app.notification.PreferenceKeys
import app.parking3.ParkingLogUtils
import referrer.InstallReferrerHelper
import app.talvera.TalveRaRouter
import app.update.AppUpdateManagerWrapper
import app.launcher.referrer.FinishAndContinueCoroutine
import app.launcher.referrer.RouteFromIntentCoroutine
import app.launcher.referrer.RouteFromLocationCoroutine
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
open class LauncherActivity : Hilt_LauncherActivity() {
    /**
     * Injected by Hilt but not read anywhere in this class.
     */
    @Inject
    lateinit var eventBus: ChainedLookup

    /**
     * Gates the Fuel and Pro branches in onResume. Hilt fills it during super.onCreate, so it is
     * ready before onResume reads it.
     */
    @Inject
    lateinit var proStatusProvider: FeatureAccessChecker

    /**
     * Sends the close-app broadcast and reports CLOSED on the launch-state bus before the default
     * back handling ends the activity.
     */
    override fun onBackPressed() {
        sendBroadcast(Intent(getString(R.string.intent_close_app)))
        appLaunchStateBus.emit(AppLaunchState.CLOSED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set app language
        LanguageManager.setLocale(this.application, AppLocaleHelper.getAppLocale(this.application))

        // The install referrer is fetched only while this preference is false. The fetch runs on
        // an IO coroutine, so onCreate goes on without waiting for it.
        if (!PreferenceKeys.installReference.getBoolean(this)) {
            val referrerHelper = InstallReferrerHelper(this)
            CoroutineLauncher.launch(Dispatchers.IO) {
                referrerHelper.fetchReferrer(this@LauncherActivity)
            }
        }

        // Runs before the logo check below, so the count read there already includes this start.
        initialize()

        setContentView(R.layout.activity_launcher)

        // Either view may be missing from the layout, which is why both lookups are null-checked
        // before use.
        val logoView = findViewById<View>(R.id.bnrLogo)
        val easterView = findViewById<View>(R.id.easterEgg)

        // The promo view takes precedence: the logo is considered only when the promo view is
        // absent or the promo period is over. The logo also needs CountrySettings.country to be 0;
        // for example, when the counter has just reached 20, 20 % 10 == 0 and the logo shows,
        // while at 21 it stays hidden.
        if (easterView != null && InternalUserChecker.isWithinPromoPeriod()) {
            easterView.setVisibility(View.VISIBLE)
        } else if (logoView != null) {
            // Show the logo on every tenth start
            if (CountrySettings.country == 0
                    && PreferenceKeys.startupCount.getInt(this) % 10 == 0)     {
                    logoView.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Emitted on every resume, not only on the first launch.
        appLaunchStateBus.emit(AppLaunchState.SPLASH_SCREEN)

        // Clears any notification still shown under this id each time the launcher comes to the
        // front.
        NotificationManagerCompat.from(this).cancel(29090)
        TalririxBaseService.Starter.start(this)

        // userUpdatedToVersion stores a timestamp, with -1 meaning "not set". It records the first
        // launch at which a user with a 4411 account still has no parking payment method.
        val blnNoPaymentAdded = ParkingRepository.getInstance(this).getCustomerPaymentMethod() == ParkingPaymentMethod.NONE.value
        val blnHas4411Account = AccountManager.getInstance(this).user?.has4411Account == true
        if (blnNoPaymentAdded && blnHas4411Account) {
            // The time is written only while the value is still -1, so the first qualifying launch
            // is kept. For example, a user without a payment method keeps the timestamp from their
            // first such launch until they add one; then the else branch resets it to -1.
            if (PreferenceKeys.userUpdatedToVersion.getLong(this) == -1L) {
                PreferenceKeys.userUpdatedToVersion.putLong(this, System.currentTimeMillis())
                ParkingLogUtils.LOG.info("Saved date for parking notification: ${System.currentTimeMillis()}")
            }
        } else {
            PreferenceKeys.userUpdatedToVersion.putLong(this, -1L)
        }

        // Check if the activity was opened with an intent
        val intent = getIntent()
        // Runs only when the launch intent carries a URI with a path. This block only logs and
        // reports analytics; routing happens in the chain below.
        intent.data?.path?.let { path ->
            val pathSegment: String = path.removePrefix("/")
            // The campaign comes from the URI query first and falls back to an intent extra of the
            // same name.
            var utmCampaign: String? = intent.data?.getQueryParameter("utm_campaign")
            if (utmCampaign == null) {
                utmCampaign = intent.extras?.getString("utm_campaign")
            }
            val logMessage = "[LauncherActivity] Intent received with path: $pathSegment and utm_campaign:$utmCampaign"
            AppLogger.getLogger()?.info(logMessage)

            try {
                // The catch keeps an IllegalStateException from Crashlytics (for example, when
                // Firebase is not ready) from stopping the launch; it is written to the app logger
                // instead.
                FirebaseCrashlytics.getInstance().log(logMessage)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }

            val notificationTag: String? = intent.extras?.getString("notification_tag")
            // A notification_tag extra marks the launch as coming from a notification. Without
            // that extra, the launch counts as a plain deep link.
            val source = if (notificationTag != null) "notification" else "deeplink"
            val analyticsParam = mutableMapOf<String, String>()
            if (utmCampaign != null) {
                analyticsParam["campaign"] = utmCampaign
            }
            if (notificationTag != null) {
                analyticsParam["tag"] = notificationTag
            }
            analyticsParam["deeplink"] = pathSegment
            analyticsParam["source"] = source
            // Campaign and tag are added only when present, so the event always has deeplink and
            // source but has campaign and tag only sometimes.
            Analytics.logEvent(this, "deeplink_opened", analyticsParam)
        }
        Log.e("LauncherActivity", "deeplink")
        // Only the first matching branch runs, so the order matters. Actions, deep links and
        // preference flags are mixed in one chain. For example, a set openParkingOnboarding flag
        // wins over a PARKING_HOME deep link, and every browser-return flag is reached only when
        // no earlier action or deep link matched.
        if (getIntent().action == "proPricing") {
            AppLogger.logWithLabel("LauncherActivity", "Intent action is 'start ProPricingActivity'")

            val proPricingActivity = Intent(this, ProPricingActivity::class.java)
            startActivity(proPricingActivity)
        } else if (getIntent().action == "addHome" || getIntent().action == "addWork") {
            AppLogger.logWithLabel("LauncherActivity", "Intent action is 'add destination item'")

            // Delegate to main activity
            val intent = Intent(this, MainActivity::class.java)
            intent.action = getIntent().action
            startActivity(intent)
        } else if (getIntent().action == "startRoute") {
            AppLogger.logWithLabel("LauncherActivity", "Intent action is 'start route to'")

            // Only "home" and "work" map to a group. Any other value, or a missing extra, leaves
            // the group null.
            val destinationStr = getIntent().extras?.getString("destination")

            var destinationGroup: DestinationGroup? = null
            if (destinationStr != null) {
                destinationGroup = when (destinationStr) {
                    "home" -> DestinationGroup.HOME
                    "work" -> DestinationGroup.WORK
                    else -> null
                }

                // The saved destination is looked up on an IO coroutine, while MainActivity is
                // started right away below. If a destination is found, the route overview is
                // started on top later.
                destinationGroup?.let { group ->
                    val repository = DefaultDestinationRepository(this)
                    val databaseEnum = group.databaseEnum
                    CoroutineLauncher.launch(Dispatchers.IO) {
                        startRouteToDestinationGroup(this@LauncherActivity, repository, databaseEnum)
                    }
                }
            }
            val intent = Intent(this, MainActivity::class.java)
            // Without a known group, MainActivity opens with the searchRoute action so the user
            // can pick a destination.
            if (destinationGroup == null) {
                intent.action = "searchRoute"
            }
            startActivity(intent)
        } else if (intent.extras != null && intent.extras!!.getBoolean("START_AUTOSTART", false)) {
            AppLogger.logWithLabel("LauncherActivity", "Boolean intent extra START_AUTOSTART is true")

            val mainActivity = Intent(this, MainActivity::class.java)
            mainActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(mainActivity)
            val settings = Intent(this, SettingsActivity::class.java)
            settings.putExtra(
                "auto_start_key",
                true
            )
            startActivity(settings)
        } else if (getIntent().action == "viewAddTripDetail") {
            AppLogger.logWithLabel("LauncherActivity", "Intent action is 'add trip detail'")

            Analytics.logEvent(this, "trip_logging_notification_tapped", mapOf())

            val viewTripDetails = Intent(this, AddTripDetailsActivity::class.java)
            startActivity(viewTripDetails)
        } else if (containsDeepLink(intent, DeepLink.LINK_DASH)) {
            AppLogger.logWithLabel("LauncherActivity", "Intent deeplink contains ${DeepLink.LINK_DASH}")
            // Both query values are optional. The device is linked in the app only when a user is
            // signed in and a code is present.
            val code: String? = intent.data?.getQueryParameter("code")
            val language: String? = intent.data?.getQueryParameter("lang")
            val userAccount: UserAccountFM? = AccountManager.getInstance(this).user

            val url = getString(R.string.dash_device_url)
            val linkUri = url.toUri()

            // The fallback URL is handed to the link coroutine as well, so that step has a page to
            // open.
            if (userAccount != null && code != null) {
                CoroutineLauncher.launch(Dispatchers.IO) {
                    linkDashDevice(linkUri, this@LauncherActivity, code, language)
                }
            } else {
                // Without a user or a code, the dash device page opens in an external viewer
                // instead. The finish() here is followed by the finish() at the end of onResume.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = linkUri
                startActivity(intent)
                finish()
            }
        } else if(containsDeepLink(intent, DeepLink.PROFILE)) {
            AppLogger.logWithLabel("LauncherActivity", "Intent deeplink contains ${DeepLink.PROFILE}")

            // A signed-in user is sent to the profile through MenuActivity. Otherwise onboarding
            // opens on its register screen, with MainActivity below it in both cases.
            if (AccountManager.getInstance(this).user != null) {
                val linkedIntent = Intent(this, MenuActivity::class.java)
                linkedIntent.putExtra("extraDeeplinkProfile", true)
                startActivity(Intent(this, MainActivity::class.java))
                startActivity(linkedIntent)
            } else{
                val linkedIntent = Intent(this, OnboardingActivity::class.java)
                linkedIntent.putExtra("extra_navigate_to", "navigate_to_register")

                startActivity(Intent(this, MainActivity::class.java))
                startActivity(linkedIntent)
            }
        } else if(containsDeepLink(intent, DeepLink.TOLL)) {
            AppLogger.logWithLabel("LauncherActivity", "Intent deeplink contains ${DeepLink.TOLL}")

            startActivity(Intent(this, MainActivity::class.java))
            startActivity(Intent(this, NorsavexActivity::class.java))
        } else if(containsDeepLink(intent, DeepLink.TOLL_HISTORY)) {
            AppLogger.logWithLabel("LauncherActivity", "Intent deeplink contains ${DeepLink.TOLL_HISTORY}")

            val linkedIntent = Intent(this, NorsavexActivity::class.java)
            linkedIntent.putExtra("extraDeeplinkHistory", true)

            startActivity(Intent(this, MainActivity::class.java))
            startActivity(linkedIntent)
        }else if(containsDeepLink(intent, DeepLink.TOLL_PAYMENT)) {
            AppLogger.logWithLabel("LauncherActivity", "Intent deeplink contains ${DeepLink.TOLL_PAYMENT}")

            val linkedIntent = Intent(this, NorsavexActivity::class.java)
            linkedIntent.putExtra("extraDeeplinkPayment", true)

            startActivity(Intent(this, MainActivity::class.java))
            startActivity(linkedIntent)
        } else if(containsDeepLink(intent, DeepLink.TRIP_LOGGING_HOME)){
            AppLogger.logWithLabel("LauncherActivity", "Intent deeplink contains ${DeepLink.TRIP_LOGGING_HOME}")

            startActivity(Intent(this, MainActivity::class.java))
            // The route string passed to the TalveRa intent is empty, so that screen opens at its
            // default entry.
            startActivity(TalveRaRouter.createTalveRaIntent(this, ""))
        } else if(containsDeepLink(intent, DeepLink.VERIFIED_IBAN_PARKING_ONBOARDING)) {
            AppLogger.logWithLabel("LauncherActivity", "Intent deeplink contains ${DeepLink.VERIFIED_IBAN_PARKING_ONBOARDING}")

            val intent = Intent(this, MainActivity::class.java).apply {
                // The stored payment mandate is copied into the extra first and overwritten right
                // after. This way it is passed to exactly one screen, and a later launch does not
                // resend it. The same pattern repeats in the three IBAN branches below.
                putExtra("extraTwikeyPaymentAddedOnboarding", PreferenceKeys.fmPaymentMandate.getString(this@LauncherActivity))
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            PreferenceKeys.fmPaymentMandate.putString(this, "")

            startActivity(intent)
        } else if(containsDeepLink(intent, DeepLink.VERIFIED_IBAN_PARKING)) {
            AppLogger.logWithLabel("LauncherActivity", "Intent deeplink contains ${DeepLink.VERIFIED_IBAN_PARKING}")

            // Same as the onboarding variant, but under the non-onboarding extra key and without
            // FLAG_ACTIVITY_NEW_TASK.
            val intent = Intent(this, MainActivity::class.java).apply {
                putExtra("extraTwikeyPaymentAdded", PreferenceKeys.fmPaymentMandate.getString(this@LauncherActivity))
            }
            PreferenceKeys.fmPaymentMandate.putString(this, "")
            startActivity(intent)
        } else if(containsDeepLink(intent, DeepLink.VERIFIED_IBAN_NORSAVEX)) {
            AppLogger.logWithLabel("LauncherActivity", "Intent deeplink contains ${DeepLink.VERIFIED_IBAN_NORSAVEX}")

            // This variant sends the mandate to the Norsavex screen instead of MainActivity.
            val intent = Intent(this, NorsavexActivity::class.java).apply {
                putExtra("extraTwikeyPaymentAdded", PreferenceKeys.fmPaymentMandate.getString(this@LauncherActivity))
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            PreferenceKeys.fmPaymentMandate.putString(this, "")

            startActivity(intent)
        } else if(containsDeepLink(intent, DeepLink.VERIFIED_IBAN_NORSAVEX_ONBOARDING)) {
            AppLogger.logWithLabel("LauncherActivity", "Intent deeplink contains ${DeepLink.VERIFIED_IBAN_NORSAVEX_ONBOARDING}")

            val intent = Intent(this, NorsavexActivity::class.java).apply {
                putExtra("extraTwikeyPaymentAddedOnboarding", PreferenceKeys.fmPaymentMandate.getString(this@LauncherActivity))
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            PreferenceKeys.fmPaymentMandate.putString(this, "")

            startActivity(intent)
        } else if (getIntent().action == "viewActiveParkingSession") {
            AppLogger.logWithLabel("LauncherActivity", "Intent action is 'view parking session'")

            val mainActivity = Intent(this, MainActivity::class.java)
            // extra_open_parking tells MainActivity to open its parking view. The
            // parking-onboarding flag and PARKING_HOME branches below send the same extra.
            mainActivity.putExtra("extra_open_parking", true)
            startActivity(mainActivity)
        } else if (getIntent().action == "viewLoginUser") {
            AppLogger.logWithLabel("LauncherActivity", "Intent action is 'login user'")

            val loginUser = Intent(this, OnboardingActivity::class.java)
            loginUser.putExtra("extra_navigate_to", "navigate_to_login")
            startActivity(loginUser)
        } else if (getIntent().action == "viewAchievements") {
            AppLogger.logWithLabel("LauncherActivity", "Intent action is 'achievement'")

            val startMainActivity = Intent(this, MainActivity::class.java)
            startActivity(startMainActivity)

            val activity = Intent(this, AchievementsActivity::class.java)
            activity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(activity)

            Analytics.logEvent(this, "open_achievement_notification", mapOf())
        } else if (getIntent().action == "installApp") {
            AppLogger.logWithLabel("LauncherActivity", "Intent action is 'install app'")

            // Only finishes an update that is already in progress. No activity is started, and the
            // launcher then finishes.
            AppUpdateManagerWrapper.getInstance(this).manager.completeUpdate()
        } else if (PreferenceKeys.openParkingOnboarding.getBoolean(this)) {
            // This preference is only read here, never cleared. While it stays true, every launch
            // that reaches this point opens parking.
            AppLogger.logWithLabel("LauncherActivity", "${PreferenceKeys.openParkingOnboarding.key} shared preference is true")

            val startMainActivity = Intent(this, MainActivity::class.java)
            startMainActivity.putExtra("extra_open_parking", true)
            startActivity(startMainActivity)
        } else if (containsDeepLink(intent, DeepLink.PARKING_HOME)) {
            AppLogger.logWithLabel("LauncherActivity", "Intent deeplink contains ${DeepLink.PARKING_HOME}")

            val startMainActivity = Intent(this, MainActivity::class.java)
            startMainActivity.putExtra("extra_open_parking", true)
            startActivity(startMainActivity)

            // A persuade extra marks the tap as coming from the parking nudge notification. It
            // logs the tap and records it on the parking service.
            if (getIntent().hasExtra("persuade")){
                Analytics.logEventWithParams(this, "Parking_persuade_notification", StringParam("action", "tapped"))
                Parking4411Service.getInstance(this).setUserTappedNotification(true)
            }
        } else if (containsDeepLink(intent, DeepLink.FUEL_HOME)) {
            AppLogger.logWithLabel("LauncherActivity", "Intent deeplink contains ${DeepLink.FUEL_HOME}")

            startActivity(Intent(this, MainActivity::class.java))
            // Users with access go straight to Fuel; everyone else is shown the pricing screen
            // instead.
            if (proStatusProvider.isAccessGranted(this)){
                startActivity(Intent(this, FuelActivity::class.java))
            } else {
                startActivity(Intent(this, ProPricingActivity::class.java))
            }
        } else if (containsDeepLink(intent, DeepLink.PARKING_PAYMENT)) {
            AppLogger.logWithLabel("LauncherActivity", "Intent deeplink contains ${DeepLink.PARKING_PAYMENT}")

            val startMainActivity = Intent(this, MainActivity::class.java)
            startMainActivity.putExtra("extra_open_parking_payment", true)
            startActivity(startMainActivity)
            Analytics.logEventWithParams(this, "parking_missing_payment_method_notification", StringParam("state", "tapped"))
        } else if (containsDeepLink(intent, DeepLink.PRO_PURCHASE)) {
            AppLogger.logWithLabel("LauncherActivity", "Intent deeplink contains ${DeepLink.PRO_PURCHASE}")

            startActivity(Intent(this, MainActivity::class.java))
            // Pricing opens only for users without access. Users who already have it just land on
            // MainActivity.
            if (!proStatusProvider.isAccessGranted(this)) {
                Analytics.logEventWithParams(this, "pro_purchase_opened", StringParam("source", "deeplink"))
                val proPricing = Intent(this, ProPricingActivity::class.java)
                startActivity(proPricing)
            }
        } else if (containsDeepLink(intent, DeepLink.PRO_PLUS_PURCHASE)) {
            AppLogger.logWithLabel("LauncherActivity", "Intent deeplink contains ${DeepLink.PRO_PLUS_PURCHASE}")

            startActivity(Intent(this, MainActivity::class.java))
            // This check uses the plus plan rather than general access. proType tells the pricing
            // screen to offer that tier.
            if (!proStatusProvider.isPlusPlanActive(this)) {
                Analytics.logEventWithParams(this, "pro_purchase_opened", StringParam("source", "deeplink"))
                val proPricing = Intent(this, ProPricingActivity::class.java)
                proPricing.putExtra("proType", "pro_plus")
                startActivity(proPricing)
            }

        } else if (intent.data?.path == "/start-route-to-coordinate" ||
            intent.scheme == "geo" ||
            intent.scheme == "google.navigation") {
            AppLogger.logWithLabel("LauncherActivity", "Scheme of intent is navigation")

            // The query text is read before the coordinate check so that both paths below can use
            // it.
            val query = intent.geoQueryValue
            if (intent.hasGeoCoordinates()) {
                val destination = Destination()
                val location = intent.coordinatesFromIntent().toLocation()
                // Coordinates that cannot be turned into a Location fall back to plain
                // MainActivity. Valid ones are routed on a Default-dispatcher coroutine.
                if (location != null) {
                    CoroutineLauncher.launch(Dispatchers.Default) {
                        startRouteToLocation(destination, location, query, this@LauncherActivity)
                    }
                } else {
                    startActivity(Intent(this, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                }
            } else {
                // Without coordinates, the query text is searched on the Main dispatcher.
                CoroutineLauncher.launch(Dispatchers.Main) {
                    searchRouteToQuery(this@LauncherActivity, query)
                }
            }
        } else if (containsDeepLink(intent, DeepLink.PRO_HOME)) {
            AppLogger.logWithLabel("LauncherActivity", "Intent deeplink contains ${DeepLink.PRO_HOME}")
            intent.extras?.let {
                // pro_renew only adds an analytics event. Routing is the same with or without it.
                val isProRenew = intent.extras?.getBoolean("pro_renew")
                if (isProRenew == true) {
                    Analytics.logEvent(this, "Extend_PRO_because_FM_2_notification_is_opened", mapOf())
                }
            }
            startActivity(Intent(this, MainActivity::class.java))
            if (!proStatusProvider.isAccessGranted(this)) {
                val proPricing = Intent(this, ProPricingActivity::class.java)
                startActivity(proPricing)
            }
        } else if (getIntent().action == "fmDevice") {
            AppLogger.logWithLabel("LauncherActivity", "Intent action is 'open fm device'")

            // The action branch and the FM_DEVICE deep-link branch below do the same thing:
            // MainActivity gets the fmDevice extra, and DeviceActivity opens on top.
            val mainActivity = Intent(this, MainActivity::class.java)
            mainActivity.putExtra("fmDevice", true)
            startActivity(mainActivity)
            startActivity(Intent(this, DeviceActivity::class.java))
        } else if (containsDeepLink(intent, DeepLink.FM_DEVICE)) {
            AppLogger.logWithLabel("LauncherActivity", "Intent deeplink contains ${DeepLink.FM_DEVICE}")

            val mainActivity = Intent(this, MainActivity::class.java)
            mainActivity.putExtra("fmDevice", true)
            startActivity(mainActivity)
            startActivity(Intent(this, DeviceActivity::class.java))
        } else if (PreferenceKeys.fmReturnFormBrowser.getBoolean(this)) {
            // Each browser-return flag is cleared before acting, so returning from the browser is
            // handled once. The four flags differ only in target screen (Norsavex or MainActivity)
            // and extra key (plain or onboarding).
            PreferenceKeys.fmReturnFormBrowser.putBoolean(this, false)
            AppLogger.logWithLabel("LauncherActivity", "Return from 4411 browser pref was true. Starting norsavex activity.")

            val linkedIntent = Intent(this, NorsavexActivity::class.java)
            linkedIntent.putExtra("extraCreditCardPaymentAdded", true)
            linkedIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(linkedIntent)
        } else if (PreferenceKeys.fmReturnFormBrowserParking.getBoolean(this)) {
            PreferenceKeys.fmReturnFormBrowserParking.putBoolean(this, false)
            AppLogger.logWithLabel("LauncherActivity", "Return from 4411 browser pref was true. Resuming parking flow.")

            val linkedIntent = Intent(this, MainActivity::class.java)
            linkedIntent.putExtra("extraCreditCardPaymentAdded", true)
            linkedIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(linkedIntent)
        } else if (PreferenceKeys.fmReturnFormBrowserOnboarding.getBoolean(this)) {
            PreferenceKeys.fmReturnFormBrowserOnboarding.putBoolean(this, false)
            AppLogger.logWithLabel("LauncherActivity", "Return from 4411 browser pref was true. Starting norsavex activity.")

            val linkedIntent = Intent(this, NorsavexActivity::class.java)
            linkedIntent.putExtra("extraCreditCardPaymentAddedOnboarding", true)
            linkedIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(linkedIntent)
        } else if (PreferenceKeys.fmReturnFormBrowserOnboardingParking.getBoolean(this)) {
            PreferenceKeys.fmReturnFormBrowserOnboardingParking.putBoolean(this, false)
            AppLogger.logWithLabel("LauncherActivity", "Return from 4411 browser pref was true. Resuming parking flow.")

            val linkedIntent = Intent(this, MainActivity::class.java)
            linkedIntent.putExtra("extraCreditCardPaymentAddedOnboarding", true)
            linkedIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(linkedIntent)
        } else if (getIntent().action == "traffic_cams_dialog") {
            val mainActivity = Intent(this, MainActivity::class.java)
            mainActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The action is passed through so MainActivity can show the traffic cams dialog
            // itself.
            mainActivity.action = "traffic_cams_dialog"
            startActivity(mainActivity)
        } else {
            AppLogger.logWithLabel("LauncherActivity", "Nothing special about intent, starting app as normal...")

            // Start the default case...
            val mainActivity = Intent(this, MainActivity::class.java)
            mainActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // The fallback path always asks for the HUD. LOCATION_PERMISSION_INVALID is forwarded
            // as true whenever the extra is present, whatever its value.
            mainActivity.putExtra("SHOW_HUD_KEY", true)
            if (getIntent().hasExtra("LOCATION_PERMISSION_INVALID")) {
                mainActivity.putExtra("LOCATION_PERMISSION_INVALID", true)
            }
            startActivity(mainActivity)
        }
        // Every path ends here, including those that left work to a coroutine. Those coroutines
        // then start their activities with the launcher already finishing.
        finish()
    }

    /** Counts this start: the logo shows on every tenth one. */
    private fun initialize() {
        // Read, add one and write back. The first launch with an empty preference stores 1 only if
        // getInt returns 0 for a missing value.
        PreferenceKeys.startupCount.putInt(PreferenceKeys.startupCount.getInt(this) + 1, this)
    }

    /** Opens the route overview to the latest home or work destination, when there is one. */
    private suspend fun startRouteToDestinationGroup(activity: LauncherActivity, repository: DefaultDestinationRepository, databaseEnum: Int) {
        // With no saved destination for the group, nothing more is started; the user stays on the
        // MainActivity opened by onResume.
        val destination = repository.getLatestByGroup(databaseEnum) ?: return
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            action = "routeOverview"
            putExtra("destination", destination)
            // FLAG_ACTIVITY_NEW_TASK is added because this may run on an IO coroutine after the
            // launcher has called finish().
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    /** Links the dash device with the code from the link and opens the page the server answers. */
    private suspend fun CoroutineScope.linkDashDevice(fallbackUri: Uri, activity: LauncherActivity, code: String, language: String?) {
        // A missing lang query falls back to the device's default language code. The coroutine
        // object is invoked with the caller's scope.
        FinishAndContinueCoroutine(fallbackUri, activity, code, language ?: Locale.getDefault().language)(this)
    }

    /**
     * The caller runs this on the Default dispatcher. The empty Destination and the parsed
     * Location are passed as they are, along with the raw query.
     */
    private suspend fun startRouteToLocation(destination: Destination, location: Location, query: String, activity: LauncherActivity) {
        RouteFromLocationCoroutine(destination, location, query, activity)()
    }

    /**
     * The caller runs this on the Main dispatcher, with the raw geo query text as the search
     * input.
     */
    private suspend fun searchRouteToQuery(activity: LauncherActivity, query: String) {
        RouteFromIntentCoroutine(activity, query)()
    }

    companion object {
        /** Compose stability of this class (0: stable), read by the install-referrer callbacks. */
        @JvmField
        val stable = 0
    }
}
