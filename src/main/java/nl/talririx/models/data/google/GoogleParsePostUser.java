package nl.talririx.models.data.google;

import com.google.gson.annotations.SerializedName;

/**
 * Innermost request object; user and identityToken start empty, so an unset value is sent as "";
 * a null countryCode is left out of the JSON.
 */
public final class GoogleParsePostUser {
    @SerializedName("user")
    private String user = "";

    @SerializedName("identityToken")
    private String identityToken = "";

    /** The signed-in account's country (AccountManager.countryCode); null when none is known. */
    @SerializedName("countryCode")
    private String countryCode;

    public final String getIdentityToken() {
        return this.identityToken;
    }

    public final String getUser() {
        return this.user;
    }

    public final void setIdentityToken(String identityToken) {
        this.identityToken = identityToken;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setUser(String user) {
        this.user = user;
    }
}
