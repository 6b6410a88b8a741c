/*
 * Holds a phone number for Gson under the keys "number" and "numberTypeEnum", and the constructor
 * always sets the type to "MOBILE".
 */
package nl.talririx.models.data.phonenumber;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public class PhoneNumber {
    @SerializedName("number")
    private String phoneNumber;
    @SerializedName("numberTypeEnum")
    private final String numberType;

    public PhoneNumber(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.phoneNumber = phoneNumber;
        this.numberType = "MOBILE";
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * Kept mutable so a subclass can replace the value after rewriting it; null is rejected.
     */
    public final void setPhoneNumber(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "<set-?>");
        this.phoneNumber = phoneNumber;
    }
}
