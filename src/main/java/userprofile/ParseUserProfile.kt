/*
 * Wraps one Parse user object and exposes its profile fields as typed properties, which read the
 * ParseUser on every access. Each setter changes the in-memory object first and then calls
 * saveCurrentUser. That call saves in the background and reports the outcome to an optional
 * OnStringFlagListener and ParseErrorListener. Several setters pass an error listener that puts
 * the previous value back, so a failed save does not leave the local object holding the rejected
 * value. Structured fields such as settings, priority and early warning are stored as JSON and
 * decoded with Gson, falling back to null or defaults when decoding fails.
 */
package userprofile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Patterns
import app.callbacks8.AccountActionCallback
import app.core.AppPrefs
import app.parse.errors.ParseErrorListener
import app.statistics.FetchStatisticsCallback
import app.statistics2.UserStatisticsService
import app.util.VehicleProfileUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.ParseUser
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import listeners.OnStringFlagListener
import logging2.AppLogger
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.VehicleType
import nl.talririx.fmcore.models.data.UserSettings
import nl.talririx.fmcore.models.data.parse.ParseEarlyWarning
import nl.talririx.fmcore.models.data.parse.ParsePriority
import nl.talririx.models.enums.AccountActionResult

/**
 * Holds no copy of the profile data, because every property reads parseUser. Changes made
 * elsewhere on the same ParseUser therefore show up here.
 */
open class ParseUserProfile(val parseUser: ParseUser) {

    /**
     * Set by setHas4411Account after a changed value is queued for saving, whereas the
     * has4411Account property reads parseUser.
     */
    private var has4411AccountFlag = false

    /**
     * Starts a background save of parseUser. editCallback gets the error message or an empty
     * string plus a success flag, while parseErrorCallback is called only when the save fails;
     * either may be null.
     */
    fun saveCurrentUser(
        editCallback: OnStringFlagListener?,
        parseErrorCallback: ParseErrorListener?
    ) {
        try {
            parseUser.saveInBackground { e ->
                if (editCallback != null) {
                    val succeeded: Boolean = e == null
                    editCallback.onValueChanged(
                        e?.message ?: "",
                        succeeded
                    )
                }

                if (e != null && parseErrorCallback != null) {
                    parseErrorCallback.onParseError(e)
                }
            }
        } catch (exception: Exception) {
            // An exception thrown while starting the save, rather than reported by it, is passed
            // on as a ParseException with code -1, so the error listener always receives one type.
            parseErrorCallback?.onParseError(ParseException(-1, exception.message, exception))
        }
    }

    val fullName: String
        get() {
            // Joins first and last name with one space and skips empty parts: Ann and Lee give
            // "Ann Lee", an empty first name and Lee give "Lee", and both empty give an empty
            // string.
            return if (!TextUtils.isEmpty(firstName)) {
                var fullName = ""
                fullName += firstName
                if (!TextUtils.isEmpty(lastName)) {
                    fullName = "$fullName $lastName"
                }

                fullName
            } else {
                var fullName = ""
                if (!TextUtils.isEmpty(lastName)) {
                    fullName += lastName
                }

                fullName
            }
        }

    fun setProfilePicture(
        profilePicture: Bitmap?,
        callback: OnStringFlagListener?
    ) {

        //If the bitmap is null, then the picture was deleted.
        //Otherwise attempt to save it as the new profile picture
        if (profilePicture != null) {

            val stream = ByteArrayOutputStream()
            // Compresses to JPEG at quality 30 and stores the raw bytes directly in the picture
            // field.
            profilePicture.compress(Bitmap.CompressFormat.JPEG, 30, stream)
            parseUser.put(PICTURE, stream.toByteArray())

            parseUser.saveInBackground { e: ParseException? ->
                if (e == null) {
                    callback?.onValueChanged("", true)
                } else if (callback != null) {
                    callback.onValueChanged(e.message, false)
                }
            }

            try {
                // The stream can be closed before the background save finishes, because
                // toByteArray already returned a separate copy of the bytes.
                stream.close()
            } catch (ex: IOException) {
                AppLogger.logError("Exception closing parse stream: $ex")
            }

        } else {
            // Removing the field and saving deletes the stored picture; the callback gets the same
            // success flag or message as the upload path.
            parseUser.remove(PICTURE)
            parseUser.saveInBackground { e: ParseException? ->
                if (e == null) {
                    callback?.onValueChanged("", true)
                } else if (callback != null) {
                    callback.onValueChanged(e.message, false)
                }
            }
        }
    }

    val profilePicture: Bitmap?
        get() {
            // A missing value returns null, while a stored value that is not a byte array makes
            // the cast throw.
            val byteArray =
                parseUser[PICTURE] as ByteArray?
            byteArray?.let {
                val bfo = BitmapFactory.Options()
                // This first decode only reads the image dimensions into bfo, without allocating
                // pixels, so the sample size can be chosen before the real decode.
                bfo.inJustDecodeBounds = true
                BitmapFactory.decodeByteArray(
                    byteArray,
                    0,
                    byteArray.size,
                    bfo
                )
                val imageWidth = bfo.outHeight
                val imageHeight = bfo.outWidth
                // Scaling applies when either side exceeds 500. Example: a 2000 by 1600 image
                // gives halves 1000 and 800. Sample size 1 passes both checks and doubles to 2,
                // then 500 and 400 fail the check, so the image decodes at 2, about 1000 by 800.
                if (imageWidth > 500 || imageHeight > 500) {
                    var sampleSize = 1
                    var halfHeight = imageWidth / 2
                    var halfWidth = imageHeight / 2
                    // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                    // height and width larger than the requested height and width.
                    while (halfHeight / sampleSize >= 500 && halfWidth / sampleSize >= 500) {
                        sampleSize *= 2
                    }
                    bfo.inJustDecodeBounds = false
                    bfo.inSampleSize = sampleSize
                    return BitmapFactory.decodeByteArray(
                        byteArray,
                        0,
                        byteArray.size,
                        bfo
                    )
                } else {
                    // Images no larger than 500 on either side are decoded at full size.
                    bfo.inJustDecodeBounds = false
                    bfo.inSampleSize = 1
                    return BitmapFactory.decodeByteArray(
                        byteArray,
                        0,
                        byteArray.size,
                        bfo
                    )
                }
            }
            return null
        }

    val sessionToken: String?
        get() = parseUser.sessionToken

    val accessToken: String?
        get() = parseUser.getString(ACCESS_TOKEN)

    /**
     * The name is changed in memory before saving. If the save fails, the error listener restores
     * the old name; an unchanged name reports success at once without saving.
     */
    fun setUserName(newUsername: String, callback: OnStringFlagListener?) {
        val oldUserName = parseUser.username
        if (newUsername != oldUserName) {
            parseUser.username = newUsername
            saveCurrentUser(
                callback
            ) { e: ParseException? ->
                //set old username back
                parseUser.username = oldUserName
            }
        } else {
            callback?.onValueChanged("", true)
        }
    }

    val userName: String?
        get() {
            val EMAIL_ADDRESS: Pattern = Patterns.EMAIL_ADDRESS
            // Returns the username only when it matches Android's email address pattern, otherwise
            // null. A null username is matched as an empty string and so also yields null.
            return if (EMAIL_ADDRESS.matcher(parseUser.username ?: "").matches()) parseUser.username else null
        }

    val isEmailValidated: Boolean
        get() = parseUser.getBoolean(VALIDATED)

    fun setFirstName(newFirstName: String, callback: OnStringFlagListener?) {
        val oldFirstName = firstName
        if (newFirstName != oldFirstName) {
            // If the save fails, a missing old first name is put back as an empty string rather
            // than being removed.
            parseUser.put(FIRST_NAME, newFirstName)
            saveCurrentUser(
                callback
            ) { e: ParseException? ->
                //set old first name back
                parseUser.put(FIRST_NAME, oldFirstName ?: "")
            }
        } else {
            callback?.onValueChanged("", true)
        }
    }

    val firstName: String?
        get() = parseUser.getString(FIRST_NAME)

    val lastName: String?
        get() = parseUser.getString(LAST_NAME)


    fun setGender(newGender: Int, callback: OnStringFlagListener?) {
        val oldGender = gender
        // Follows the pattern of the other setters: it saves only when the gender changes,
        // restores the old gender on failure, and otherwise reports success at once.
        if (oldGender != newGender) {
            parseUser.put(GENDER, newGender)
            saveCurrentUser(
                callback
            ) {
                //set old gender back
                parseUser.put(GENDER, oldGender)
            }
        } else {
            callback?.onValueChanged("", true)
        }
    }

    val gender: Int
        get() = parseUser.getInt(GENDER)


    val shareTripInformation: Boolean
        get() = parseUser.getBoolean(SHARE_TRIP_INFORMATION)

    val shareLocationShown: Boolean
        get() = parseUser.getBoolean(SHARE_LOCATION_POPUP_SHOWN)

    fun setShareTripInformation(share: Boolean) {
        parseUser.put(SHARE_TRIP_INFORMATION, share)

        //A user chose a value for the share trip information, hence she's seen the popup
        parseUser.put(SHARE_LOCATION_POPUP_SHOWN, true)

        //Save and only log any errors
        saveCurrentUser(null, ParseErrorListener { e: ParseException? ->
            logShareTripInformationError(e)
        })
    }

    private fun logShareTripInformationError(e: ParseException?) {
        AppLogger.logError("Error saving share trip information to parse user object: $e")
    }

    val birthday: Date?
        get() {
            return parseUser.getDate(BIRTHDAY)
        }

    fun setBirthday(
        newBirthDay: Date?,
        callback: OnStringFlagListener?
    ) {
        val birthday = birthday
        if (newBirthDay !== birthday) {
            if (newBirthDay == null) {
                parseUser.remove(BIRTHDAY)
            } else {
                parseUser.put(BIRTHDAY, newBirthDay)
            }

            // The old birthday is restored on failure only when one existed. When none existed, no
            // error listener is passed, so a failed save leaves the new value in memory.
            saveCurrentUser(
                callback,
                if (birthday != null) ParseErrorListener { e: ParseException? ->
                    parseUser.put(
                        BIRTHDAY,
                        birthday
                    )
                } else null)
        } else {
            callback?.onValueChanged("", true)
        }
    }

    val priority: ParsePriority?
        get() {
            var pp: ParsePriority?
            try {
                // A missing priority field gives a null string, which Gson turns into null;
                // malformed JSON is caught and also gives null.
                pp = Gson().fromJson(parseUser.getJSONObject(PRIORITY)?.toString(), ParsePriority::class.java)
            } catch (e: JsonSyntaxException) {
                pp = null
            }
            return pp
        }

    val has4411Account: Boolean
        get() = parseUser.getBoolean(HAS_4411_ACCOUNT)

    fun setHas4411Account(value: Boolean) {
        // Compares against the stored field, so nothing is written when it already holds the
        // value.
        if (has4411Account != value) {
            parseUser.put(HAS_4411_ACCOUNT, value)
            // Failures are only logged, so the new value stays both in memory and in
            // has4411AccountFlag.
            saveCurrentUser(
                null,
                ParseErrorListener { e: ParseException? -> logHas4411AccountFailure(e) }
            )
            has4411AccountFlag = value
        }
    }

    val countryCode: String?
        get() = parseUser.getString(COUNTRY_CODE)

    /**
     * The code is stored upper-cased with the root locale, so "nl" becomes "NL", and null removes
     * the field. The save runs even when the code is unchanged, and on failure the old value is
     * restored.
     */
    fun setCountryCode(newCountryCode: String?, callback: OnStringFlagListener?) {
        val oldCountryCode = countryCode
        if (newCountryCode != null) {
            parseUser.put(COUNTRY_CODE, newCountryCode.uppercase(Locale.ROOT))
        } else {
            parseUser.remove(COUNTRY_CODE)
        }

        saveCurrentUser(callback, ParseErrorListener { e: ParseException? ->
            setCountryCodeCallback(oldCountryCode, this, e)
        })
    }

    fun updateLocale(localeString: String) {
        // Writes and saves only when no locale is stored or the stored one differs. The save has
        // no listeners, so its outcome is not reported.
        if (parseUser.getString(LOCALE) == null ||
            (parseUser.getString(LOCALE) != null && parseUser.getString(
                LOCALE
            ) != localeString)
        ) {
            parseUser.put(LOCALE, localeString)
            saveCurrentUser(null, null)
        }
    }

    val settings: UserSettings
        get() {
            // Reads the JSON under the literal key "settings". A missing field, malformed JSON, or
            // an empty string that Gson parses to null all yield a default UserSettings, so the
            // result is never null.
            val gson = parseUser.getString("settings")
            var profile: UserSettings? = null

            if (gson != null) {
                try {
                    profile = Gson().fromJson(gson, UserSettings::class.java)
                } catch (e: JsonSyntaxException) {
                    profile = UserSettings()
                }
            }
            return profile
                ?: UserSettings()
        }

    open fun syncStatistics(
        context: Context,
        firstSyncAfterLogin: Boolean,
        callback: AccountActionCallback? = null
    ) {
        // Always refresh the cached statistics, also when no callback is given
        val totalCallbackWrapper = AccountActionCallback { result: AccountActionResult ->
            callback?.onResult(result)
            // These lines run after the caller's callback, so that callback still sees the
            // previously cached totals. The stored time value is multiplied by 1000 into
            // totalTimeMillis.
            UserStatisticsService.totalCount = AppPrefs.TOTAL_COUNT.getInt(context)
            UserStatisticsService.totalTimeMillis = (AppPrefs.TOTAL_TIME.get(context, null) * 1000L).toLong()
        }
        // Calls the fetchStatistics cloud function with no parameters and hands the wrapper to
        // FetchStatisticsCallback along with the first-sync flag.
        ParseCloud.callFunctionInBackground<Any>(
            "fetchStatistics",
            HashMap<String, Any>(),
            FetchStatisticsCallback(
                context,
                totalCallbackWrapper,
                firstSyncAfterLogin
            )
        )
    }

    val objectId: String?
        get() = parseUser.objectId

    val earlyWarning: ParseEarlyWarning?
        get() {
            var pp: ParseEarlyWarning? = null

            // Read from the stored JSON object; any failure yields null
            try {
                pp = Gson().fromJson(
                    parseUser.getJSONObject(EARLY_WARNING).toString(),
                    ParseEarlyWarning::class.java
                )
            } catch (e: Exception) {
            }
            return pp
        }

    fun getVehicleProfileType(): VehicleType {
        // Maps the stored category code: 2, 4 and 65 give truck, motorcycle and electric car. Any
        // other value, including an unset field, gives CAR.
        when (parseUser.getInt(VEHICLE_TYPE)) {
            2 -> return VehicleType.TRUCK
            4 -> return VehicleType.MOTORCYCLE
            65 -> return VehicleType.ELECTRIC_CAR
            else -> return VehicleType.CAR
        }
    }

    fun setVehicleProfileType(vehicleProfile: BaseVehicleProfile) {

        // If different, update the user parse object
        if (parseUser.getInt(VEHICLE_TYPE) != VehicleProfileUtils.getVehicleCategoryCode(vehicleProfile)) {
            parseUser.put(
                VEHICLE_TYPE,
                VehicleProfileUtils.getVehicleCategoryCode(vehicleProfile)
            )
            saveCurrentUser(
                null,
                ParseErrorListener { e: ParseException? ->
                    AppLogger.logError("Error saving Vehicle Profile to parse user object: $e")
                }
            )
        }
    }

    companion object {
        /**
         * Field names on the Parse user object that the properties and setters above read and
         * write.
         */
        private const val EARLY_WARNING = "earlywarning"
        private const val LAST_NAME = "lastName"
        private const val GENDER = "gender"
        private const val SHARE_TRIP_INFORMATION = "share_trip_information"
        private const val SHARE_LOCATION_POPUP_SHOWN = "shareLocationPopupShown"
        private const val ACCESS_TOKEN = "accessToken"
        private const val BIRTHDAY = "birthday"
        private const val SETTINGS = "settings"
        private const val PRIORITY = "priority"
        private const val HAS_4411_ACCOUNT = "has4411Account"
        private const val COUNTRY_CODE = "country_code"
        private const val LOCALE = "locale"
        private const val VALIDATED = "validated"
        private const val VEHICLE_TYPE = "vehicleType"
        private const val FIRST_NAME = "firstName"
        private const val PICTURE = "picture"
        private fun logHas4411AccountFailure(e: ParseException?) {
            AppLogger.logError("Error saving has4411Account to parse user object: $e")
        }


        /** [setCountryCodeCallback] under the name the Java sign-in callback calls. */
        @JvmStatic
        fun onCountryCodeSaved(oldCountryCode: String?, pup: ParseUserProfile, e: ParseException?) =
            setCountryCodeCallback(oldCountryCode, pup, e)

        /**
         * Rolls back a failed country code save by putting the previous code back, or by removing
         * the field when there was none. Only the in-memory object changes; nothing is saved
         * again.
         */
        private fun setCountryCodeCallback(
            oldCountryCode: String?,
            pup: ParseUserProfile,
            e: ParseException?
        ) {
            if (oldCountryCode != null) {
                pup.parseUser.put(COUNTRY_CODE, oldCountryCode)
            } else {
                pup.parseUser.remove(COUNTRY_CODE)
            }
        }
    }
}
