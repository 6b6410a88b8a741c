package validation

import android.util.Patterns

/** Whether this string has the form of an email address. */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
