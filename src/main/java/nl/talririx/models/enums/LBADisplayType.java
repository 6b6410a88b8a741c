/*
 * Gson reads display types from the JSON strings "0" and "1".
 */
package nl.talririx.models.enums;

import com.google.gson.annotations.SerializedName;

public enum LBADisplayType {
    @SerializedName("0") TEXT,
    @SerializedName("1") MONITORING
}
