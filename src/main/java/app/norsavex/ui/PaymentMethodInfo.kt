/*
 * Holds a payment method's type, id and expiry; its defaults describe an unverified, first-time
 * method.
 */
package app.norsavex.ui

import prefs.PaymentMethod2

data class PaymentMethodInfo(
    val paymentMethodType: PaymentMethod2? = null,
    val paymentMethodId: String? = null,
    val expireDate: String? = null,
    val isVerified: Boolean = false,
    val isFirstTime: Boolean = true,
)
