/*
 * Gson model of a response carrying one Parking4411Customer under "content" and a Status under
 * "status".
 */
package nl.talririx.models.data.response;

import com.google.gson.annotations.SerializedName;

import nl.talririx.services.parking.model.common.Parking4411Customer;

import kotlin.jvm.internal.Intrinsics;

public final class SingleCustomerParkingResponse {
    /**
     * Unlike the status, the content has no default and stays null until something sets it.
     */
    @SerializedName("content")
    private Parking4411Customer content;
    @SerializedName("status")
    private Status status = new Status();

    public final Parking4411Customer getContent() {
        return this.content;
    }

    public final Status getStatus() {
        return this.status;
    }

    /**
     * Accepts null, unlike setStatus, so getContent can return null even after a set.
     */
    public final void setContent(Parking4411Customer parking4411Customer) {
        this.content = parking4411Customer;
    }

    public final void setStatus(Status status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }
}
