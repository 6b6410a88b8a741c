/*
 * Holds one string per environment, matching the environment names in Gmp. Any field absent from
 * the JSON stays an empty string.
 */
package nl.talririx.fmcore.models.data

import com.google.gson.annotations.SerializedName

/**
 * All basic GMP API keys
 */
class GmpApiKeys {
    @SerializedName("staging")
    var staging: String = ""

    @SerializedName("bm_acceptance")
    var bmAcceptance: String = ""

    @SerializedName("acceptance")
    var acceptance: String = ""

    @SerializedName("production")
    var production: String = ""
}
