/*
 * Holds an optional description and a failure flag; by default there is no description and the
 * result is not failed.
 */
package nl.talririx.models.data.location

data class LocationInfoResult(
  var description: String? = null,
  var failed: Boolean = false,
)
