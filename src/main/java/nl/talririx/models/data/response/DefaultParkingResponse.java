/*
 * Gson model of a parking response whose body is a Content and whose outcome is a Status.
 * isSuccessful judges the response from the status code alone. Both parts start as fresh defaults,
 * and the setters reject null.
 */
package nl.talririx.models.data.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultParkingResponse {
    @SerializedName("content")
    private Content content = new Content();
    @SerializedName("status")
    private Status status = new Status();

    @Override
    public String toString() {
        // Prints the status first and then the content, each through its own toString.
        StringBuilder builder = new StringBuilder("DefaultParkingResponse(status=");
        builder.append(this.status);
        builder.append(", context=");
        builder.append(this.content);
        builder.append(')');
        return builder.toString();
    }

    public final Content getContent() {
        return this.content;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final boolean isSuccessful() {
        // Success means a status code of exactly 200, so a default Status with code 0 reports
        // false.
        return this.status.getCode() == 200;
    }

    public final void setContent(Content content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final void setStatus(Status status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }
}
