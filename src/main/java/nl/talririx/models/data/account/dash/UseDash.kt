/*
 * Gson maps the JSON field useDash onto this single flag.
 */
package nl.talririx.models.data.account.dash

import com.google.gson.annotations.SerializedName

data class UseDash(
  @SerializedName("useDash") val useDash : Boolean)
