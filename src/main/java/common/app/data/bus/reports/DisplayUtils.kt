package common.app.data.bus.reports

import app.eventbus.EventBus
import jq.CountryBus
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.TrafficJam
import rx.Observable
import rx.subjects.BehaviorSubject

/**
 * The report lists of the legacy report screens, per country id, as rx streams: each holds the
 * last lists posted (the report repository posts what it reads), so a new subscriber starts with
 * them. The country and other app buses are handed on as rx streams too.
 */
object DisplayUtils {
    private val galbeZos: BehaviorSubject<Map<Int, List<GalbeZo>>> = BehaviorSubject.create()
    private val trafficJams: BehaviorSubject<Map<Int, List<TrafficJam>>> = BehaviorSubject.create()
    private val incidents: BehaviorSubject<Map<Int, List<Incident>>> = BehaviorSubject.create()
    private val roadWorks: BehaviorSubject<Map<Int, List<Incident>>> = BehaviorSubject.create()

    fun galbeZoBus(): Observable<Map<Int, List<GalbeZo>>> = galbeZos

    fun trafficJamBus(): Observable<Map<Int, List<TrafficJam>>> = trafficJams

    fun incidentBus(): Observable<Map<Int, List<Incident>>> = incidents

    fun roadWorkBus(): Observable<Map<Int, List<Incident>>> = roadWorks

    /** The user's country id on each change. */
    fun countryBus(): Observable<Int> = observe(CountryBus.busCountryChanged)

    /** An app bus as an rx stream: each subscriber gets its own bus subscription, ended with it. */
    fun <T> observe(bus: EventBus<T>): Observable<T> = Observable.unsafeCreate { subscriber ->
        subscriber.add(bus.subscribe { subscriber.onNext(it) })
    }

    /** Posts one country's lists, keeping the other countries' last lists. */
    internal fun post(country: Int, galbeZo: List<GalbeZo>?, jams: List<TrafficJam>?, incident: List<Incident>?, roadWork: List<Incident>?) {
        galbeZo?.let { galbeZos.onNext(merged(galbeZos.value, country, it)) }
        jams?.let { trafficJams.onNext(merged(trafficJams.value, country, it)) }
        incident?.let { incidents.onNext(merged(incidents.value, country, it)) }
        roadWork?.let { roadWorks.onNext(merged(roadWorks.value, country, it)) }
    }

    private fun <T> merged(last: Map<Int, List<T>>?, country: Int, list: List<T>): Map<Int, List<T>> =
        HashMap(last ?: emptyMap()).apply { put(country, list) }
}
