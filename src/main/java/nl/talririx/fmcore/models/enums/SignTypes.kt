/*
 * Enumerates the maneuver signs of route instructions. Gson maps each lowercase, hyphenated JSON
 * string to its constant through SerializedName, so renaming a constant is safe for JSON but
 * changing a SerializedName breaks parsing.
 */
package nl.talririx.fmcore.models.enums

import com.google.gson.annotations.SerializedName

/**
 * A JSON value matching no SerializedName does not become UNKNOWN automatically, because Gson's
 * enum adapter yields null for it, so readers of this field can get null.
 */
enum class SignTypes {

    @SerializedName("unknown")
    UNKNOWN,

    @SerializedName("u-turn-unknown")
    U_TURN_UNKNOWN,

    @SerializedName("u-turn-left")
    U_TURN_LEFT,

    @SerializedName("u-turn-right")
    U_TURN_RIGHT,

    @SerializedName("left")
    LEFT,

    @SerializedName("keep-left")
    KEEP_LEFT,

    @SerializedName("sharp-left")
    SHARP_LEFT,

    @SerializedName("slight-left")
    SLIGHT_LEFT,

    @SerializedName("straight")
    STRAIGHT,

    @SerializedName("right")
    RIGHT,

    @SerializedName("keep-right")
    KEEP_RIGHT,

    @SerializedName("sharp-right")
    SHARP_RIGHT,

    @SerializedName("slight-right")
    SLIGHT_RIGHT,

    @SerializedName("roundabout")
    ROUNDABOUT,

    @SerializedName("leave-roundabout")
    LEAVE_ROUNDABOUT,

    @SerializedName("pt-start-trip")
    PT_START_TRIP,

    @SerializedName("pt-transfer")
    PT_TRANSFER,

    @SerializedName("pt-end-trip")
    PT_END_TRIP,

    @SerializedName("finish")
    FINISH,

    @SerializedName("via")
    VIA

}
