/*
 * Wraps a Parse user to read and write account flags, session dates and a partner name, saving
 * each change back to the server. The property getters read the user object each time they are
 * called. Each setter puts the new value on the user object, asks the parent's saveCurrentUser to
 * persist it, and logs any error that save reports. The property setters decide whether to save by
 * comparing against their own backing field, while the linked-flag setters compare against the
 * stored value. Statistic syncing adds achievement notification to the parent's sync, and vehicle
 * profiles are saved through a blocking coroutine or fetched by a background cloud function call.
 */
package nl.talririx.models.data.account

import android.content.Context
import android.util.Patterns
import trip.achievement.AchievementManager
import app.callbacks8.AccountActionCallback
import com.parse.ParseCloud
import com.parse.ParseUser
import kotlinx.coroutines.runBlocking
import java.util.Date
import java.util.HashMap
import logging2.AppLogger
import nl.talririx.fmcore.data.model.vehicle.ParseVehicleProfile
import nl.talririx.models.enums.AccountActionResult
import userprofile.ParseUserProfile
import vehicle.profile.VehicleProfileRepository
import app.parse.SaveVehicleCoroutine
import app.parse.VehicleFetchCallback

class UserAccountFM(parseUser: ParseUser) : ParseUserProfile(parseUser) {

    /** Check if the email field is an actual emailaddress */
    val email: String?
        get() {
            return if (Patterns.EMAIL_ADDRESS.matcher(userName ?: "").matches()) userName else null
        }

    /** Get 4411 user info */
    // Setters compare against the last value set here, not against the value stored on the user
    var isParkingEnabled: Boolean = parseUser.getBoolean(PARKING_ENABLED_4411)
        get() = parseUser.getBoolean(PARKING_ENABLED_4411)
        set(value) {
            // Example: the backing field holds true and the stored value was changed to false
            // elsewhere; setting true then does nothing, because only the backing field is
            // checked.
            if (field != value) {
                parseUser.put(PARKING_ENABLED_4411, value)
                // The error lambda only logs, and the backing field is still updated below
                // whatever the save reports.
                saveCurrentUser(null) { e ->
                    AppLogger.logError("Error saving parking enabled to parse user object: $e")
                }
                field = value
            }
        }

    var isNorsavexEnabled: Boolean = parseUser.getBoolean(NORSAVEX_ENABLED)
        get() = parseUser.getBoolean(NORSAVEX_ENABLED)
        set(value) {
            if (field != value) {
                parseUser.put(NORSAVEX_ENABLED, value)
                saveCurrentUser(null) { e ->
                    AppLogger.logError("Error saving norsavex enabled to parse user object: $e")
                }
                field = value
            }
        }

    var insiderPartnerName: String? = parseUser.getString(INSIDER_PARTNER_NAME)
        get() = parseUser.getString(INSIDER_PARTNER_NAME)
        set(value) {
            if (field != value) {
                // A null name removes the field instead of storing null, so the getter then reads
                // null back.
                if (value == null) {
                    parseUser.remove(INSIDER_PARTNER_NAME)
                } else {
                    parseUser.put(INSIDER_PARTNER_NAME, value)
                }

                saveCurrentUser(null) { e ->
                    AppLogger.logError("Error saving insider partner name to parse user object: $e")
                }
                field = value
            }
        }

    /**
     * Unlike the flags above, the backing field starts at null rather than at the stored date. So
     * the first non-null set always saves, and a null set made before any other set does nothing,
     * even when a date is stored.
     */
    var lastAndroidAutoSession: Date? = null
        get() = parseUser.getDate(LAST_ANDROID_AUTO_SESSION)
        set(value) {
            if (field != value) {
                if (value == null) {
                    parseUser.remove(LAST_ANDROID_AUTO_SESSION)
                } else {
                    parseUser.put(LAST_ANDROID_AUTO_SESSION, value)
                }

                saveCurrentUser(null) { e ->
                    AppLogger.logError("Error saving last android auto session to parse user object: $e")
                }
                field = value
            }
        }

    /**
     * Uses the same null-initialised backing field and remove-on-null handling as
     * lastAndroidAutoSession.
     */
    var lastParkingSession: Date? = null
        get() = parseUser.getDate(LAST_PARKING_SESSION)
        set(value) {
            if (field != value) {
                if (value == null) {
                    parseUser.remove(LAST_PARKING_SESSION)
                } else {
                    parseUser.put(LAST_PARKING_SESSION, value)
                }

                saveCurrentUser(null) { e ->
                    AppLogger.logError("Error saving last parking session to parse user object: $e")
                }
                field = value
            }
        }

    /**
     * Reads the stored list on every call; it is null when the user has no such field.
     */
    val authProviders: MutableList<String>?
        get() = parseUser.getList(AUTH_PROVIDERS)

    fun setTalririxONELinked(linked: Boolean) {
        // Unlike the property setters, this compares against the value stored on the user, so it
        // saves only when the stored flag really differs; a missing field reads as false.
        if (parseUser.getBoolean(LINKED_TALRIRIX_ONE) != linked) {
            parseUser.put(LINKED_TALRIRIX_ONE, linked)

            saveCurrentUser(null) { e ->
                AppLogger.logError("Error saving Talririx ONE linked to parse user object: $e")
            }
        }
    }

    fun setTalririxTWOLinked(linked: Boolean) {
        // Uses the same stored-value comparison as setTalririxONELinked, under the TWO key.
        if (parseUser.getBoolean(LINKED_TALRIRIX_TWO) != linked) {
            parseUser.put(LINKED_TALRIRIX_TWO, linked)

            saveCurrentUser(null) { e ->
                AppLogger.logError("Error saving Talririx TWO linked to parse user object: $e")
            }
        }
    }

    /**
     * A missing field reads as false.
     */
    fun getAreInvitesEnabled(): Boolean = parseUser.getBoolean(INVITES_ENABLED)

    fun setVehicleProfiles(context: Context) {
        // runBlocking holds the calling thread until SaveVehicleCoroutine.invokeSuspend returns,
        // so the save's suspending work has finished when this method returns.
        runBlocking {
            SaveVehicleCoroutine(
                VehicleProfileRepository.holder.getInstance(context),
                context
            ).invokeSuspend()
        }
    }

    override fun syncStatistics(
        context: Context,
        firstSyncAfterLogin: Boolean,
        callback: AccountActionCallback?
    ) {
        // The caller's callback gets every result; achievements are notified only for RESULT_OK
        // or RESULT_OK_CREATED.
        super.syncStatistics(context, firstSyncAfterLogin) { result ->
            callback?.onResult(result)
            // The caller hears the result before achievements are notified, and
            // firstSyncAfterLogin is passed through to the achievement notification.
            if (result == AccountActionResult.RESULT_OK || result == AccountActionResult.RESULT_OK_CREATED) {
                AchievementManager
                    .getInstance(context)
                    .notifyAchievements(firstSyncAfterLogin)
            }
        }
    }

    fun syncVehicleProfiles(
        context: Context,
        callback: ((List<ParseVehicleProfile>) -> Unit)? = null
    ) {
        // Calls the server function "fetchVehicles" with no parameters and returns at once;
        // VehicleFetchCallback receives the outcome along with the optional callback.
        ParseCloud.callFunctionInBackground(
            "fetchVehicles",
            HashMap<String, Void>(),
            VehicleFetchCallback(context, callback)
        )
    }

    /**
     * Field names read and written on the Parse user object.
     */
    companion object {

        private const val HAS_4411_ACCOUNT = "has4411Account"
        private const val NORSAVEX_ENABLED = "4411TollEnabled"
        private const val PARKING_ENABLED_4411 = "4411ParkingEnabled"
        private const val LAST_PARKING_SESSION = "lastParkingSession"
        private const val LAST_ANDROID_AUTO_SESSION = "lastAndroidAutoSession"
        private const val LINKED_TALRIRIX_ONE = "linkedTalririxONE"
        private const val LINKED_TALRIRIX_TWO = "linkedTalririxTWO"
        private const val INVITES_ENABLED = "invitesEnabled"
        private const val INSIDER_PARTNER_NAME = "insiderPartnerName"
        private const val AUTH_PROVIDERS = "authProviders"

    }

}
