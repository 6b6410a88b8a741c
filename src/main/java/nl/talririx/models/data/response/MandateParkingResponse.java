/*
 * Gson model that pairs a Mandate under "content" with a Status under "status". Both are created
 * as defaults so neither starts null, and the setters refuse null.
 */
package nl.talririx.models.data.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MandateParkingResponse {
    @SerializedName("content")
    private Mandate content = new Mandate();
    @SerializedName("status")
    private Status status = new Status();

    public final Mandate getContent() {
        return this.content;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final void setContent(Mandate mandate) {
        Intrinsics.checkNotNullParameter(mandate, "<set-?>");
        this.content = mandate;
    }

    public final void setStatus(Status status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }
}
