/*
 * Gson model for the two strings under the "primary" and "secondary" JSON keys; both start empty
 * rather than null, so a key missing from the JSON leaves "".
 */
package nl.talririx.models.data.config;

import com.google.gson.annotations.SerializedName;

public final class DFPTags {
    @SerializedName("primary")
    private String primary = "";

    @SerializedName("secondary")
    private String secondary = "";

    public final String getPrimary() {
        return this.primary;
    }

    public final String getSecondary() {
        return this.secondary;
    }

    public final void setPrimary(String primary) {
        this.primary = primary;
    }

    public final void setSecondary(String secondary) {
        this.secondary = secondary;
    }
}
