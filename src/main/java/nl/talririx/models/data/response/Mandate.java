/*
 * Gson model of a mandate string under "mandate" and a redirect address under "redirect_url"; both
 * default to empty strings, and the setters refuse null.
 */
package nl.talririx.models.data.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Mandate {
    @SerializedName("mandate")
    private String mandate = "";
    @SerializedName("redirect_url")
    private String url = "";

    public final String getMandate() {
        return this.mandate;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setMandate(String mandate) {
        Intrinsics.checkNotNullParameter(mandate, "<set-?>");
        this.mandate = mandate;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }
}
