package nl.talririx.whatsnew.models

import nl.talririx.fmcore.models.enums.Sku

/**
 * Who an item is for. Each criterion left null accepts every user; app versions are dotted
 * numbers, language and country are codes, subscriptionExpires holds ISO-8601 durations.
 */
data class Targeting(
    val minAppVersion: String? = null,
    val maxAppVersion: String? = null,
    val hasPaymentMethod: Boolean? = null,
    val neverParked: Boolean? = null,
    val parkingEnabled: Boolean? = null,
    val loggedIn: Boolean? = null,
    val device: Map<DeviceName, Boolean>? = null,
    val subscription: Map<Sku, Boolean>? = null,
    val language: List<String>? = null,
    val country: List<String>? = null,
    val subscriptionExpires: Map<Sku, String>? = null,
)

/** How often an event may have happened within a period for the item to show. */
data class PeriodTargeting(
    val ads: PeriodCount? = null,
    val drivenTooHard: PeriodCount? = null,
    val ratings: PeriodCount? = null,
    val trips: PeriodCount? = null,
    val navigationTrips: PeriodCount? = null,
)

/** At least [min] and at most [max] events within [period] (ISO-8601; null counts all). */
data class PeriodCount(val period: String? = null, val count: CountRange? = null)

data class CountRange(val min: Int? = null, val max: Int? = null)
