package nl.talririx.fmcore.service.lookahead

import nl.talririx.fmcore.data.api.util.toGalbeZoList
import nl.talririx.fmcore.data.model.reports.GalbeZo

// Query speed traps by geohash area and convert the stored rows to speed traps.
internal suspend fun EventsAheadService.reportsInGeoHashArea(geoHashArea: List<String>): List<GalbeZo> {
	// An empty area list goes straight to the query; there is no early return.
	return reportDatabase
		.galbeZoDao()
		.getByGeoHashes(geoHashArea)
		.toGalbeZoList()
}
