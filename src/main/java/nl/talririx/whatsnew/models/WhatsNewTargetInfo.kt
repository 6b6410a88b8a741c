package nl.talririx.whatsnew.models

import app.language.Language

/** What the targeting of an item is checked against. */
data class WhatsNewTargetInfo(
    val appVersion: String,
    val parkingEnabled: Boolean,
    val parkingPaymentMethod: Boolean,
    val deviceList: List<DeviceName>,
    val subscriptionsList: List<Subscription>,
    val sessionId: Language,
    val country: Int,
    val userParkedOnce: Boolean,
    val isLoggedIn: Boolean,
)
