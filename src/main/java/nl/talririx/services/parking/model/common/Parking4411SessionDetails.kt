package nl.talririx.services.parking.model.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Model for json data
 * Mapped with com.google.gson
 */
@Parcelize
data class Parking4411SessionDetails(
        val type: String,
        @SerializedName("time_auto_stop")
        val timeAutoStop: Date?,
        @SerializedName("licenseplate")
        val licensePlate: String,
        @SerializedName("licenseplate_name")
        val licensePlateName: String?,
        @SerializedName("ticket_number")
        val ticketNumber: String?,
        val partner: String,
        @SerializedName("partner_id")
        val partnerId: Int,
        @SerializedName("dayticket")
        val dayTicket: Boolean,
        @SerializedName("free_session")
        val freeSession: Boolean,
        @SerializedName("location_code")
        val locationCode: String,
        @SerializedName("rate_info")
        val rateInfo: String?): Parcelable
