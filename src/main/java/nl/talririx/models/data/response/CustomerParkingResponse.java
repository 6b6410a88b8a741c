/*
 * Gson model of a response holding a list of Parking4411Customer entries under "content" and a
 * Status under "status". Both start as non-null defaults, an empty list and a fresh Status, and
 * the setters reject null.
 */
package nl.talririx.models.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import nl.talririx.services.parking.model.common.Parking4411Customer;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerParkingResponse {
    @SerializedName("content")
    private ArrayList<Parking4411Customer> content = new ArrayList<>();
    @SerializedName("status")
    private Status status = new Status();

    public final ArrayList<Parking4411Customer> getContent() {
        return this.content;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final void setContent(ArrayList<Parking4411Customer> content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final void setStatus(Status status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }
}
