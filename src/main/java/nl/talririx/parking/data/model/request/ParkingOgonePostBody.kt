package nl.talririx.parking.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Request body for an Ogone post.
 */
class ParkingOgonePostBody(
    @SerializedName("PSPID")
    val pspid: String,
    @SerializedName("ACCEPTURL")
    val acceptUrl: String,
    @SerializedName("EXCEPTIONURL")
    val exceptionUrl: String,
    @SerializedName("SHASIGN")
    val shaSign: String,
    @SerializedName("ALIAS")
    val alias: String,
    @SerializedName("CARDNO")
    val cardNumber: String,
    @SerializedName("CN")
    val cardName: String,
    @SerializedName("CVC")
    val cvc: String,
    @SerializedName("ED")
    val ed: String
)
