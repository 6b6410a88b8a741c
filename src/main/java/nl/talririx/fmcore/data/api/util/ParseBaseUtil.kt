package nl.talririx.fmcore.data.api.util

import androidx.room.Transaction

import app.data.reportversion.ReportVersionEntity

import app.util.StringUtils

import app.util2.PaddingUtils

import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.talririx.fmcore.data.api.TalririxData3
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.data.model.vehicle.VehicleType

/**
 * Layout of a report data array: index 0 holds values, index 1 strings, and every index from 2 on
 * may hold a translation group.
 */
const val INDEX_REPORT_VALUES = 0
const val INDEX_REPORT_STRINGS = 1
const val INDEX_REPORT_TRANSLATIONS_START = 2

fun String.decodeHtmlString() =
	replace(oldValue = "&gt;", newValue = ">")
		.replace(oldValue = "&lt;", newValue = "<")
		.replace(oldValue = "&quot;", newValue = "\"")
		.replace(oldValue = "&#39;", newValue = "'")
		.replace(oldValue = "&amp;", newValue = "&")

/**
 * Returns the first translation group whose language matches, ignoring case, or null if none does.
 * Entries that are not arrays are skipped.
 */
fun findTranslationForLanguage(dataArray: JsonArray, language: String): JsonArray? {
	for (i in INDEX_REPORT_TRANSLATIONS_START until dataArray.size()) {
		val reportTranslationGroup = if (dataArray[i].isJsonArray) dataArray[i].asJsonArray else null
		if (reportTranslationGroup != null) {
			// The first entry of a translation group is its language code
			val translationLanguage = reportTranslationGroup[0].asString
			if (StringUtils.isNotEmpty(translationLanguage) &&
				translationLanguage.equals(language, true)
			) {
				return reportTranslationGroup
			}
		}
	}
	return null
}

/**
 * Blank pieces are dropped but the rest are not trimmed, so "a,, ,b" gives ["a", "b"].
 */
fun JsonArray.getCSVList(index: Int): List<String> {
	return if (index < size() && !this[index].isJsonNull) {
		get(index).asString.split(",").filter {
			it.isNotBlank()
		}
	} else {
		ArrayList()
	}
}

fun JsonArray.getDoubleIfExists(index: Int): Double? {
	return if (index < size() && !this[index].isJsonNull) {
		get(index).asDouble
	} else {
		null
	}
}

fun JsonArray.getFloatIfExists(index: Int): Float? {
	return if (index < size() && !this[index].isJsonNull) {
		get(index).asFloat
	} else {
		null
	}
}

fun JsonArray.getGPSPath(index: Int): List<LatLng> {
	return if (index < size() && !this[index].isJsonNull) {
		PaddingUtils.parseStringList(get(index).asString)
	} else {
		ArrayList()
	}
}

/**
 * A missing or JSON null entry counts as true. Otherwise only exactly 1 is true, so 0 and 2 are
 * both false.
 */
fun JsonArray.getIntBoolean(index: Int): Boolean {
	return if (index < size() && !this[index].isJsonNull) {
		get(index).asInt == 1
	} else {
		true
	}
}

fun JsonArray.getIntIfExists(index: Int): Int? {
	return if (index < size() && !this[index].isJsonNull) {
		get(index).asInt
	} else {
		null
	}
}

fun JsonArray.getJsonObjectIfExists(index: Int): JsonObject? {
	return if (index < size() && !this[index].isJsonNull) {
		get(index).asJsonObject
	} else {
		null
	}
}

fun JsonArray.getStringIfExists(index: Int): String? {
	return if (index < size() && !this[index].isJsonNull) {
		get(index).asString
	} else {
		null
	}
}

/**
 * Returns an empty list when the entry is missing or JSON null.
 */
fun JsonArray.getStringList(index: Int): List<String> {
	val result = ArrayList<String>()
	if (index < size() && !this[index].isJsonNull) {
		val jsonArray = get(index).asJsonArray
		for (i in 0 until jsonArray.size()) {
			val str = jsonArray[i].asString
			result.add(str)
		}
	}
	return result
}

/**
 * Parses the speed traps, traffic jams and incidents of this data, stores them for the given country in
 * [DbReportsDatabase] and updates the report version of each report type.
 *
 * @param database The [DbReportsDatabase] instance to store the parsed reports in
 * @param country The country ID the reports belong to
 * @param currentLanguage The language used when parsing speed traps
 * @param userVehicleType The [VehicleType] passed on when parsing incidents
 */
@Transaction
suspend fun TalririxData3.saveToDatabase(
	database: DbReportsDatabase,
	country: Int,
	currentLanguage: String,
	userVehicleType: VehicleType
) {

	//Parse reports
	withContext(Dispatchers.IO) {
		//parse reports of type GalbeZo and insert to database
		val galbeZoDtos = withContext(Dispatchers.Default) {
			// Only country 0 marks its main speed traps as major. The alternative list is never
			// major.
			this@saveToDatabase.speedTraps.toGalbeZoDtoList(
				country = country,
				withHmp = country == 0,
				currentLanguage = currentLanguage
			)
		}
		val galbeZoAltDtos = withContext(Dispatchers.Default){
			this@saveToDatabase.speedTrapsAlt.toGalbeZoDtoList(
				country = country,
				withHmp = false,
				currentLanguage = currentLanguage
			)
		}
		// Parsing runs on Default, and each database write runs back on IO once its list is fully
		// built.
		database.galbeZoDao().replaceForCountry(galbeZoDtos, galbeZoAltDtos, country)
		//Update report version value
		database.reportVersionDao().insertReportVersion(ReportVersionEntity(1, country, System.currentTimeMillis()))

		//parse reports of type TrafficJam and insert to database
		val trafficJamDtos = withContext(Dispatchers.Default){
			this@saveToDatabase.trafficJams.toTrafficJamDtoList(
				country = country
			)
		}
		database.trafficJamDao().updateTrafficJamsForCountry(trafficJamDtos, country)
		//Update report version value
		database.reportVersionDao().insertReportVersion(ReportVersionEntity(3, country, System.currentTimeMillis()))

		//parse reports of type Incident and insert to database
		val incidentDtos = withContext(Dispatchers.Default){
			this@saveToDatabase.incidents.toIncidentDtoList(
				country = country,
				userVehicleType = userVehicleType,
				apiSource = 0
			)
		}
		database.incidentDao().replaceIncidentsForCountry(incidentDtos, country)
		//Update report version value
		database.reportVersionDao().insertReportVersion(ReportVersionEntity(2, country, System.currentTimeMillis()))
	}
}
