/*
 * Gson model of a response body with an ok flag, a status string and an access token. The strings
 * default to empty and the flag to false, so fields missing from the JSON keep these values, and
 * the setters refuse null.
 */
package nl.talririx.models.data.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Content {
    @SerializedName("access_token")
    private String accessToken = "";
    @SerializedName("ok")
    private boolean ok;
    @SerializedName("status")
    private String status = "";

    /**
     * Renders the three fields in a fixed order and quotes the two strings, for example
     * Content(ok=true, status='x', accessToken='y').
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Content(ok=");
        builder.append(this.ok);
        builder.append(", status='");
        builder.append(this.status);
        builder.append("', accessToken='");
        builder.append(this.accessToken);
        builder.append("')");
        return builder.toString();
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final boolean getOk() {
        return this.ok;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setAccessToken(String accessToken) {
        Intrinsics.checkNotNullParameter(accessToken, "<set-?>");
        this.accessToken = accessToken;
    }

    public final void setOk(boolean ok) {
        this.ok = ok;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }
}
