/*
 * Gson model for one boxed flag under the "whitelabel" key; being a Boolean, it stays null when
 * the key is absent.
 */
package nl.talririx.models.data.config;

import com.google.gson.annotations.SerializedName;

public final class VTraffic {
    @SerializedName("whitelabel")
    private Boolean whiteLabel;

    public final Boolean getWhiteLabel() {
        return this.whiteLabel;
    }

    public final void setWhiteLabel(Boolean whiteLabel) {
        this.whiteLabel = whiteLabel;
    }
}
