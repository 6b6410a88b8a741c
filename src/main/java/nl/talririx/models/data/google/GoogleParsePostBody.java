/*
 * Middle request layer that places the user object under the "google" key; with Gson's default
 * settings, a null user is left out of the output.
 */
package nl.talririx.models.data.google;

import com.google.gson.annotations.SerializedName;

public final class GoogleParsePostBody {
    @SerializedName("google")
    private GoogleParsePostUser googleParsePostUser;

    public final GoogleParsePostUser getGoogleParsePostUser() {
        return this.googleParsePostUser;
    }

    public final void setGoogleParsePostUser(GoogleParsePostUser googleParsePostUser) {
        this.googleParsePostUser = googleParsePostUser;
    }
}
