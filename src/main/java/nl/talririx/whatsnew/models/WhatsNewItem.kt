package nl.talririx.whatsnew.models

import java.util.Date

/**
 * One what's-new screen of the downloaded configuration: its texts per language code, images, the
 * window it may show in, who it targets and how often it may come back. Gson fills it from the
 * configuration JSON.
 */
data class WhatsNewItem(
    val id: String,
    val version: String? = null,
    val startDate: Date,
    val endDate: Date,
    val showAtFreshInstall: Boolean = false,
    val commercial: Boolean? = null,
    val flurryTag: String? = null,
    val title: Map<String, String>? = null,
    val subtitle: Map<String, String>? = null,
    val description: Map<String, String>? = null,
    val image: WhatsNewImage,
    val callToAction: CallToAction? = null,
    val confetti: Boolean = false,
    val targeting: Targeting? = null,
    val periodTargeting: PeriodTargeting? = null,
    /** ISO-8601 duration (PT12H) or period (P1M) after which a shown item may show again. */
    val repeatableInterval: String? = null,
    /** ISO-8601 period the item waits after it was first met. */
    val targetingDelay: String? = null,
)
