package app.incident

import e80.z_2
import h80.f
import h80.s
import h80.t_2
import nl.talririx.fmcore.models.data.traces.CysaVik

interface IncidentTraceService {

    /**
     * Coordinates are sent as strings, so the caller decides their format and precision.
     */
    @f("incident-trace/{type_id}")
    suspend fun getIncidentTrace(
        @s("type_id") typeId: Int,
        @t_2("latitude") latitude: String,
        @t_2("longitude") longitude: String,
        @t_2("bearing") bearing: Int,
        @t_2("signalSeconds") signalSeconds: Int,
        @t_2("bothDirections") bothDirections: Boolean
    ): z_2<List<CysaVik>>
}
