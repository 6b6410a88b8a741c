/*
 * Carries both field values and per-field flags selecting error or checkmark display; checkmarks
 * default off.
 */
package app.ui.items

data class EmailAndPasswordUIState(
    @JvmField val email: String,
    @JvmField val password: String,
    val showEmailError: Boolean,
    val showPasswordError: Boolean,
    val showEmailCheckmark: Boolean = false,
    val showPasswordCheckmark: Boolean = false
)
