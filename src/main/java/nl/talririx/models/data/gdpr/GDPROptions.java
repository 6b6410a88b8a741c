/*
 * Holds one consent option as a code and an accepted flag, and Gson reads and writes these fields
 * under the JSON keys Code and IsAccepted.
 */
package nl.talririx.models.data.gdpr;

import com.google.gson.annotations.SerializedName;

public class GDPROptions {
    @SerializedName("Code")
    private String code;

    @SerializedName("IsAccepted")
    private boolean isAccepted;

    public GDPROptions(String code, boolean isAccepted) {
        this.code = code;
        this.isAccepted = isAccepted;
    }

    public String getCode() {
        return code;
    }

    public boolean isAccepted() {
        return isAccepted;
    }

    public void setAccepted(boolean accepted) {
        isAccepted = accepted;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
