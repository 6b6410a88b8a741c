package nl.talririx.features.pribetra.interfaces

import e80.z_2
import h80.f
import h80.s
import nl.talririx.features.pribetra.models.data.PribeTra

interface PribeTraAPI {

    // Variables
    companion object {
        const val DATE_FORMAT_PATTERN = "YYYY-MM-dd"
    }

    // PribeTra
    @f("galbezo_history/{country_code}/{date}")
    suspend fun getSpeedTraps(
        @s("country_code") countryCode: String,
        @s("date") date: String
    ): z_2<List<PribeTra>>
}
