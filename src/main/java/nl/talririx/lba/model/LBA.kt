/*
 * Describes one location-based announcement as Gson reads it from JSON and as Android passes it
 * between components. @SerializedName maps the snake_case JSON keys to the camelCase properties.
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson uses. A key missing from the JSON therefore keeps the default shown here: 0, empty text,
 * false, TEXT, an empty geometry collection or null. @Parcelize writes the Parcelable code from
 * the constructor properties. lbaContent is marked @RawValue, so Parcelize writes it with
 * Parcel.writeValue, and the object held there must be of a type Parcel can write.
 */
package nl.talririx.lba.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue
import nl.talririx.models.data.lba.AgeRange
import nl.talririx.models.data.lba.content.LBAContent
import nl.talririx.models.data.lba.geometry.LBAGeometryCollection
import nl.talririx.models.enums.LBADisplayType

/**
 * A location-based announcement as the LBA data file holds it (parsed by LBADataApiService's Gson).
 * Every targeting field is optional: null places no restriction (LBATargetValidation).
 */
@Parcelize
data class LBA(
    val id: Int = 0,
    val version: String? = null,
    val title: String = "",
    val subtitle: String = "",
    @SerializedName("notification_title") val notificationTitle: String = "",
    @SerializedName("bg_notification_text") val bgNotificationText: String = "",
    val informative: Boolean = false,
    @SerializedName("display_type") val displayType: LBADisplayType = LBADisplayType.TEXT,
    @SerializedName("image_id") val imageId: Int = 0,
    val geometry: LBAGeometryCollection = LBAGeometryCollection(),
    @SerializedName("content") val lbaContent: @RawValue LBATextContent? = null,
    // Time slot of the day in which the LBA may be shown
    @SerializedName("start_time") val startTime: TimeOfDay? = null,
    @SerializedName("end_time") val endTime: TimeOfDay? = null,
    // User profile targeting
    @SerializedName("age_range") val ageRange: AgeRange? = null,
    val gender: Int? = null,
    // SIM targeting: ";"-separated values, "!" inverts (LBATargetValidation.isSimFieldValidForLBAField)
    @SerializedName("sim_country") val simCountry: String? = null,
    @SerializedName("sim_operator") val simOperator: String? = null,
    // End-of-trip targeting
    @SerializedName("user_in_jam") val userInJam: Boolean? = null,
    @SerializedName("min_travel_time") val minTravelTime: Int? = null,
    @SerializedName("max_travel_time") val maxTravelTime: Int? = null,
    // Minutes before the LBA may be notified again
    val cooldown: Int? = null,
    val pro: Boolean? = null,
    @SerializedName("pro_subscription") val proSubscription: Boolean? = null,
    @SerializedName("pro_plus") val proPlus: Boolean? = null,
    val dash: Boolean? = null,
    @SerializedName("trip_registration") val tripRegistration: Boolean? = null,
    @SerializedName("fm_one") val fmOne: Boolean? = null,
    @SerializedName("fm_two") val fmTwo: Boolean? = null,
    val parking: Boolean? = null,
    val toll: Boolean? = null,
    val languages: Array<String>? = null,
    @SerializedName("vehicle_type") val vehicleType: Int? = null,
    val brabo: Boolean? = null,
    @SerializedName("je_broer") val jeBroer: Boolean? = null,
    @SerializedName("olav_mol") val olavMol: Boolean? = null,
    @SerializedName("missing_name") val missingName: Boolean? = null,
    @SerializedName("missing_birthday") val missingBirthday: Boolean? = null,
    @SerializedName("missing_gender") val missingGender: Boolean? = null,
    val countries: Array<String>? = null,
    @SerializedName("signal_for") val signalFor: Array<String>? = null,
    val truckmeister: Boolean? = null,
) : Parcelable {

    // Returns the text content under its wider LBAContent type, which compiles only because
    // LBATextContent is an LBAContent. It is null when the JSON had no "content" key.
    fun getLBAContent(): LBAContent? = lbaContent
}
