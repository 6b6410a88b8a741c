/*
 * A phone number holder for Gson, whose numberTypeEnum field starts as MOBILE.
 */
package nl.talririx.fmcore.models.phonenumber

import com.google.gson.annotations.SerializedName

open class PhoneNumber(@SerializedName("number") var phoneNumber: String) {
    @SerializedName("numberTypeEnum") private val numberType: String = "MOBILE"
}
