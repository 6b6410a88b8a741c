/*
 * Runs a set of launch-time account chores on a background coroutine, then reports completion
 * through finish(true) on the main thread. The user read from AccountManager before fetchUser is
 * called decides which steps run: with a user present it retries saving locally kept purchase
 * tokens, revalidates subscriptions, refreshes outdated sound packs, checks a stored unregistered
 * serial number and reloads license plates. For every user, pro-only pin and app icon choices are
 * reset when FeatureAccessChecker denies access, and the push token is re-registered when
 * firebaseTokenSynced is false or resetFirebaseToken is set. Work started with GlobalScope.launch
 * is not awaited, so finish can run before it ends.
 */
package app.userlaunch

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.preference.PreferenceManager
import app.account.AccountManager
import app.featureflags.FeatureAccessChecker
import app.network.CarSessionHolder.Companion.httpClient as baseHttpClient
import app.network.safeApiCall
import app.network2.SafeSessionInterceptor
import app.notification.PreferenceKeys
import app.notification.SoundPacksUtil
import app.parse.ReceiptSaver
import app.parse.SubscriptionValidator
import app.preferences.PreferencesRepository
import app.preferences2.Preference
import app.preferences2.datastore
import prefs.ProfilePreferenceKeys
import app.purchase.InAppPurchaseManager
import app.service2.BaseTask
import app.singleton.SingletonHolder
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.parse.ParseUser
import crashlytics.CrashlyticsLogger
import device.DeviceTokenApi
import device.DeviceTokenRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging2.AppLogger
import nl.talririx.fmcore.models.enums.UserPin
import nl.talririx.models.enums.AppIcon
import nl.talririx.models.enums.SoundPacks
import nl.talririx.parking.di.CustomerRepositoryEntryPoint
import nl.talririx.parking.di.LicensePlateRepositoryEntryPoint
import nl.talririx.parking.domain.model.LicensePlateNew
import nl.talririx.parking.domain.repository.customer.DefaultCustomerRepository
import nl.talririx.parking.domain.repository.license_plate.DefaultLicensePlateRepository
import retrofit2.Retrofit

class UserAccountLaunchTask(val context: Context) : BaseTask() {

    companion object : SingletonHolder<UserAccountLaunchTask>(::UserAccountLaunchTask)

    override fun getName(): String = "UserAccountLaunchTask"

    override fun onExecute() {
        GlobalScope.launch(Dispatchers.Default) {
            // Read before fetchUser, so every later check uses the user present at launch, not the
            // refreshed one.
            val previousUser = AccountManager.getInstance(context).user

            try {
                store.connectBillingClient()
                InAppPurchaseManager.cachedDetails =
                    if (1187 > PreferenceKeys.lastVersionCode.getInt(context)) {
                        InAppPurchaseManager.defaultDetails
                    } else {
                        emptyList()
                    }
            } catch (e: Exception) {}

            AccountManager.getInstance(context).fetchUser { _, _ -> }

            if (previousUser != null) {
                try {
                    // Save purchase tokens that are still stored locally
                    for (product in store.allProducts) {
                        // A missing or empty token skips this product; only products with a stored
                        // token are re-sent.
                        val token = PreferenceManager.getDefaultSharedPreferences(context)
                            .getString(product.unusedPurchaseTokenPreferenceKey, null)
                            .takeUnless { t -> t.isNullOrEmpty() }
                            ?: continue
                        val message = "[IAP] launchtask unused purchase token for product: ${product.productId}"
                        AppLogger.getLogger()?.info(message)
                        try {
                            CrashlyticsLogger.getInstance().log(message)
                        } catch (e: IllegalStateException) {
                            AppLogger.error("Exception logging to firebase crashlytics", e)
                        }

                        val productId = product.productId
                        // The token is removed only after a confirmed save, so a failed or skipped
                        // save keeps it for the next launch.
                        val onSaved: (Boolean) -> Unit = { saved ->
                            if (saved) {
                                PreferenceManager.getDefaultSharedPreferences(context).edit()
                                    .remove(product.unusedPurchaseTokenPreferenceKey)
                                    .apply()
                            }
                        }
                        // Without a Parse user the save is reported as failed at once and the
                        // token stays stored.
                        if (ParseUser.getCurrentUser() == null) {
                            onSaved(false)
                        } else {
                            // Each receipt is saved in its own IO coroutine, so the loop does not
                            // wait for any save to finish.
                            GlobalScope.launch(Dispatchers.IO) {
                                ReceiptSaver(context, productId, token, onSaved).saveReceipt()
                            }
                        }
                    }

                    GlobalScope.launch(Dispatchers.IO) {
                        SubscriptionValidator(context, null).validate()
                    }

                    // When the key is absent, the JSON of the preference's default value is parsed
                    // instead.
                    val soundPacksJson = PreferenceManager.getDefaultSharedPreferences(context)
                        .getString(
                            PreferenceKeys.soundPacksAvailable.key,
                            Gson().toJson(PreferenceKeys.soundPacksAvailable.defaultValue)
                        )
                    // Malformed JSON or a null result gives an empty list, so no downloads are
                    // started.
                    val soundPacks: ArrayList<SoundPacks> = try {
                        Gson().fromJson<ArrayList<SoundPacks>?>(
                            soundPacksJson,
                            TypeToken.getParameterized(ArrayList::class.java, SoundPacks::class.java).type
                        ) ?: ArrayList()
                    } catch (e: Exception) {
                        ArrayList()
                    }
                    for (elbeNia in soundPacks) {
                        // Only packs that SoundPacksUtil reports as outdated are downloaded again.
                        if (!SoundPacksUtil.isUpToDate(context, elbeNia)) {
                            SoundPacksUtil.downloadElbeNia(elbeNia, context, 0L, null, null)
                        }
                    }
                } catch (e: Exception) {
                }

            }

            // Revert to default pro only preference
            (ProfilePreferenceKeys.currentUserPin.getString(context) ?: UserPin.DEFAULT_USER_PIN_WHITE.toString()).let {
                // valueOf needs the stored string to match a UserPin constant name exactly; a
                // pro-only pin is kept while access is granted.
                if (UserPin.valueOf(it).isProOnly && !proEntitlementChecker.isAccessGranted(context)) {
                    ProfilePreferenceKeys.currentUserPin.putString(context, UserPin.DEFAULT_USER_PIN_WHITE.toString())
                }
            }
            // Revert to default pro only preference
            (PreferenceKeys.currentAppIcon.getString(context) ?: AppIcon.FM_SIMPLE_BLUE.toString()).let {
                // The pending icon is reset together with the current one, so both point at the
                // same default.
                if (AppIcon.valueOf(it).isProOnly && !proEntitlementChecker.isAccessGranted(context)) {
                    PreferenceKeys.currentAppIcon.putString(context, AppIcon.FM_SIMPLE_BLUE.toString())
                    PreferenceKeys.pendingAppIcon.putString(context, AppIcon.FM_SIMPLE_BLUE.toString())
                }
            }

            // Two unregistered serial number preference
            val twoUnregisteredSerialNumber = PreferenceKeys.twoUnregisteredSerialNumber.getValue(context)
            // Runs only with a user at launch and a non-empty stored serial number.
            if (previousUser != null && !twoUnregisteredSerialNumber.isNullOrEmpty()) {
                GlobalScope.launch(Dispatchers.IO) {
                    checkUnregisteredTWOSerialNumber(twoUnregisteredSerialNumber)
                }
            }

            if (previousUser != null && previousUser.isNorsavexEnabled) {
                GlobalScope.launch(Dispatchers.IO) {
                    val customerRepo: DefaultCustomerRepository =
                        dagger.hilt.android.EntryPointAccessors.fromApplication(context, CustomerRepositoryEntryPoint::class.java).customerRepository()
                    // A failed customer or plate fetch ends this coroutine and leaves the stored
                    // temporary plates as they were.
                    val customer = customerRepo.fetchInitialCustomer().getOrNull() ?: return@launch
                    val licenseRepo: DefaultLicensePlateRepository =
                        dagger.hilt.android.EntryPointAccessors.fromApplication(context, LicensePlateRepositoryEntryPoint::class.java).licensePlateRepository()
                    val plates = licenseRepo.fetchLicensePlates(customer).getOrNull() ?: return@launch
                    // Only plates with norsavex enabled are stored.
                    LicensePlateNew.saveLicensePlatesTemp(context, plates.filter { it.norsavexEnabled })
                }
            } else {
                // Without norsavex, or without a user at start, the temporary plates are cleared.
                LicensePlateNew.saveLicensePlatesTemp(context, emptyList())
            }

            // Local function shared by the two when branches that need a fresh token.
            fun requestFirebaseToken() {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { tokenTask ->
                    if (tokenTask.isSuccessful) {
                        val token = tokenTask.result
                        GlobalScope.launch(Dispatchers.IO) {
                            // A new Retrofit instance is built per call, using the base client
                            // extended with SafeSessionInterceptor.
                            val response = safeApiCall(0) {
                                Retrofit.Builder()
                                    .baseUrl("https://push.example/")
                                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                                    .client(
                                        baseHttpClient.newBuilder()
                                            .addInterceptor(SafeSessionInterceptor(context))
                                            .build()
                                    )
                                    .build()
                                    .create(DeviceTokenApi::class.java)
                                    .registerDeviceToken(DeviceTokenRequest(token))
                            }

                            val message = "[UserAccountLaunchTask] Device token saved: ${response.isSuccessful} (${response.debugMessage()})"
                            AppLogger.getLogger()?.info(message)
                            try {
                                CrashlyticsLogger.getInstance().log(message)
                            } catch (e: IllegalStateException) {
                                AppLogger.error("Exception logging to firebase crashlytics", e)
                            }
                            // On failure both flags stay as they are, so the next launch tries
                            // again.
                            if (!response.isSuccessful) {
                                return@launch
                            }
                            // Marks the token as synced and clears the reset request, so later
                            // launches fall through to the else branch.
                            firebaseTokenSynced.save(true)
                            settingsStore.resetFirebaseToken.save(false)
                        }
                    }
                }
            }

            // Firebase push token
            when {
                // Without a user at launch no token is sent, yet the flag is set to true, so a
                // later launch with a user sends nothing unless resetFirebaseToken is set.
                previousUser == null -> {
                    firebaseTokenSynced.save(true)
                }
                // The flag defaults to false, so the first launch with a user always requests a
                // token.
                !firebaseTokenSynced.read() -> {
                    requestFirebaseToken()
                }
                settingsStore.resetFirebaseToken.read() -> {
                    requestFirebaseToken()
                }
                else -> {
                    firebaseTokenSynced.save(true)
                }
            }

            withContext(Dispatchers.Main) {
                // Called once the steps above have been started; coroutines launched on
                // GlobalScope are not awaited here.
                finish(true)
            }
        }
    }

    /**
     * Initialised at construction, so onExecute can use it; the billing connection is made in
     * onExecute.
     */
    @JvmField val store: InAppPurchaseManager = InAppPurchaseManager.getInstance(context)
    private val proEntitlementChecker = FeatureAccessChecker()
    /**
     * Persists across launches in the DataStore and records whether the device token was
     * registered successfully.
     */
    private val firebaseTokenSynced: Preference<Boolean> =
        Preference(context.datastore, booleanPreferencesKey("pref_checked_firebase_token"), false)
    val settingsStore: PreferencesRepository = PreferencesRepository(context.datastore)
}
