package nl.talririx.whatsnew.models

import nl.talririx.fmcore.models.enums.Sku

/** A purchase of the user: days left until it expires (null when unknown) and whether it renews. */
data class Subscription(val sku: Sku, val daysLeft: Int?, val autoRenew: Boolean = false)
