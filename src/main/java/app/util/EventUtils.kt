package app.util

import android.content.Context
import androidx.core.content.ContextCompat
import app.services.ServiceLocator
import landeto.cits.sdk.core.model.response.Accident
import landeto.cits.sdk.core.model.response.AccidentInvestigation
import landeto.cits.sdk.core.model.response.AccidentWithLorry
import landeto.cits.sdk.core.model.response.ClearanceWorks
import landeto.cits.sdk.core.model.response.ImpactAttenuator
import landeto.cits.sdk.core.model.response.RoadWorks
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import landeto.cits.sdk.core.model.response.generalObjects.FreeTextWhere
import app.language.Language
import nl.talririx.R
import nl.talririx.fmcore.models.data.telvavex.EarlyWarning
import app.util.GeoUtils
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

/**
 * App-level utilities for CITS BaseEvent data.
 */

// ── FreeTextWhere helper ─────────────────────────────────────────────────────

/**
 * Finds the user's language free text, or English as fallback.
 */
internal fun BaseEvent.findPreferredFreeText(): FreeTextWhere? {
    // Tags must match exactly, so nl-NL does not match nl. This falls back to English, then null,
    // and also gives null when freeTextsWhere is null.
    val userLanguage = ServiceLocator.userSession.locale.toLanguageTag()
    return this.freeTextsWhere?.find { it.language == userLanguage }
        ?: this.freeTextsWhere?.find { it.language == Language.ENGLISH.locale.toLanguageTag() }
}

/** Returns true if this event is accident, accident investigation, accident with lorry, roadworks, or clearance works. */
internal fun BaseEvent.isAccidentOrRoadworks(): Boolean =
    this is Accident || this is AccidentInvestigation || this is AccidentWithLorry || this is RoadWorks || this is ClearanceWorks

/** Maps a CITS ImpactAttenuator event to an EarlyWarning, or null if position cannot be converted. */
internal fun createImpactAttenuatorWarning(event: ImpactAttenuator, context: Context): EarlyWarning? {
    // A geometry that cannot be converted drops the warning rather than placing it anywhere.
    val position = GeoUtils.toLocation(event.geoJSON) ?: return null
    // Text and icon are fixed for every event; only position and heading come from it.
    return EarlyWarning(
        title = context.getString(R.string.report_roadworks_singleline),
        location = position,
        iconResource = R.drawable.ic_road_works_symbol,
        startColor = ContextCompat.getColor(context, R.color.emergency_services_start),
        endColor = ContextCompat.getColor(context, R.color.emergency_services_end),
        heading = event.heading.toFloat(),
    )
}

/**
 * This is a default synchronized lazy, so the ISO date-time parser is built once, on first access, even
 * across threads.
 */
internal val lazyValue: Lazy<DateTimeFormatter> = lazy(ISODateTimeFormat::dateTimeParser)

/** The C-ITS event helpers for the callers that name them through EventUtils (event first). */
object EventUtils {
    @JvmStatic
    fun isAccidentOrRoadworks(event: BaseEvent): Boolean = event.isAccidentOrRoadworks()

    @JvmStatic
    fun createImpactAttenuatorWarning(event: ImpactAttenuator, context: Context): EarlyWarning? =
        app.util.createImpactAttenuatorWarning(event, context)

    @JvmField
    val lazyValue: Lazy<DateTimeFormatter> = app.util.lazyValue
}
