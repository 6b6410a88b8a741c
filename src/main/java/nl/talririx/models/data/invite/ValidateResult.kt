/*
 * Validation outcome; errorState defaults to ErrorState.OTHER when omitted, even on success.
 */
package nl.talririx.models.data.invite

import validation.ErrorState

data class ValidateResult(val success: Boolean, val errorState: ErrorState = ErrorState.OTHER)
