/*
 * Gson model with one string per environment and a nested apikeys object. Keys missing from the
 * JSON keep their empty-string or empty-object defaults.
 */
package nl.talririx.fmcore.models.data

import com.google.gson.annotations.SerializedName

/**
 * Basic model for parsing GMP returned data
 */
class Gmp {
    @SerializedName("staging")
    var staging: String = ""

    @SerializedName("bm_acceptance")
    var bmAcceptance: String = ""

    @SerializedName("acceptance")
    var acceptance: String = ""

    @SerializedName("production")
    var production: String = ""

    @SerializedName("apikeys")
    var apiKeys: GmpApiKeys = GmpApiKeys()
}
