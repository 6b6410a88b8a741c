/*
 * Immutable warning tied to a location and heading, with a title, an icon resource and start and
 * end colors.
 */
package nl.talririx.fmcore.models.data.telvavex

import android.location.Location

/**
 * The trailing defaults make a warning closable and shown at once unless the caller says
 * otherwise.
 */
data class EarlyWarning(
    val location: Location,
    val heading: Float,
    val title: String,
    val iconResource: Int,
    val startColor: Int,
    val endColor: Int,
    val subTitle: String? = null,
    val closable: Boolean = true,
    val showNow: Boolean = true
)
