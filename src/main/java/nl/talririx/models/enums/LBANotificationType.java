/*
 * Gson maps the JSON strings "0" and "1" to notification types.
 */
package nl.talririx.models.enums;

import com.google.gson.annotations.SerializedName;

public enum LBANotificationType {
    @SerializedName("0") END_OF_TRIP,
    @SerializedName("1") NONE
}
