/*
 * Gson model of the reply, carrying "sessionToken"; it starts empty, so a reply without that key
 * gives "" instead of null.
 */
package nl.talririx.models.data.google;

import com.google.gson.annotations.SerializedName;

public final class GoogleParseResponseBody {
    @SerializedName("sessionToken")
    private String sessionToken = "";

    public final String getSessionToken() {
        return this.sessionToken;
    }

    public final void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
}
