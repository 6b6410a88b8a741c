/*
 * Outermost request layer: the "_auth_data" key wraps GoogleParsePostBody, whose "google" key
 * wraps GoogleParsePostUser with the user, token and country fields.
 */
package nl.talririx.models.data.google;

import com.google.gson.annotations.SerializedName;

public final class GoogleFmParseRequestBody {
    @SerializedName("_auth_data")
    private GoogleParsePostBody googleParsePostBody;

    public final GoogleParsePostBody getGoogleParsePostBody() {
        return this.googleParsePostBody;
    }

    public final void setGoogleParsePostBody(GoogleParsePostBody googleParsePostBody) {
        this.googleParsePostBody = googleParsePostBody;
    }
}
