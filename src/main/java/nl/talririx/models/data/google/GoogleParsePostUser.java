package nl.talririx.models.data.google;

import com.google.gson.annotations.SerializedName;

/**
 * Innermost request object; both fields start empty, so an unset value is sent as "".
 */
public final class GoogleParsePostUser {
    @SerializedName("user")
    private String user = "";

    @SerializedName("identityToken")
    private String identityToken = "";

    public final String getIdentityToken() {
        return this.identityToken;
    }

    public final String getUser() {
        return this.user;
    }

    public final void setIdentityToken(String identityToken) {
        this.identityToken = identityToken;
    }

    public final void setUser(String user) {
        this.user = user;
    }
}
