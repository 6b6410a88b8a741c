package app.data.mapper

import app.data.hmp.HmpRecord
import nl.talririx.fmcore.service.roadinfo.model.Hmp

/**
 * The hectometre post as the road info reads it: its road as code, its carriageway as label, its
 * hectometre as ratio, its geohash as source, and its day, night and variable speed limits.
 */
fun HmpRecord.toHmp(): Hmp = Hmp().also {
    it.code = road
    it.label = baan
    it.ratio = hmp
    it.source = geohash
    it.latitude = latitude
    it.longitude = longitude
    it.dayLimit = maxsnelheid_overdag
    it.nightLimit = maxsnelheid_snachts
    it.fallbackLimit = maxsnelheid_variabel
}
