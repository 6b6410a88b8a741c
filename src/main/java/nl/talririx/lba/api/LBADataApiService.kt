/*
 * Downloads the LBA data file and turns its JSON text into LBA models. create adds a body-copy
 * interceptor to a copy of the shared client. In debug mode it also adds full HTTP logging. When
 * modifiedSince is non-null it is sent as If-Modified-Since; Retrofit leaves out a null header.
 * parseLBAJson reads a JSON array and keeps the entries whose major version the app supports. It
 * decodes each one with lbaGson and keeps one LBA per id. If the array cannot be read, the whole
 * result is an empty list. A bad entry is only dropped, or its version counts as major 0.
 */
package nl.talririx.lba.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.interceptor.ResponseBodyCopyInterceptor
import logging2.AppLogger
import app.network.CarSessionHolder
import nl.talririx.lba.adapter.ValidatorAdapterFactory
import nl.talririx.models.data.lba.AgeRange
import nl.talririx.lba.model.LBA
import nl.talririx.models.data.lba.geometry.LBAGeometryCollection
import nl.talririx.lba.model.TimeOfDay
import nl.talririx.lba.service.LBADataService
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header

interface LBADataApiService {
    @GET("data-v3.gz")
    suspend fun getLBAData(@Header(MODIFIED_SINCE) modifiedSince: String?): Response<ResponseBody>

    companion object {
        private const val MODIFIED_SINCE = "If-Modified-Since"

        // These are hierarchy adapters, so subclasses of each type also use the companion
        // adapters; getLBAFromJson uses this instance for every entry.
        val lbaGson: Gson =
            GsonBuilder().registerTypeAdapterFactory(ValidatorAdapterFactory())
                .registerTypeHierarchyAdapter(TimeOfDay::class.java, TimeOfDay.Companion)
                .registerTypeHierarchyAdapter(AgeRange::class.java, AgeRange.Companion)
                .registerTypeHierarchyAdapter(LBAGeometryCollection::class.java, LBAGeometryCollection.Companion).create()

        fun create(baseUrl: String): LBADataApiService {
            // No converter factory is added, so the endpoint yields only a raw ResponseBody;
            // callers pass its text to parseLBAJson themselves.
            val retrofit = Retrofit.Builder().client(
                    CarSessionHolder.httpClient.newBuilder().apply {
                        addInterceptor(ResponseBodyCopyInterceptor())
                        addInterceptor(HttpLoggingInterceptor().apply {
                            // Headers and bodies are logged in debug builds only.
                            level = if (LBADataService.DEBUG_MODE) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                        })
                    }.build()
                ).baseUrl(baseUrl).build()
            return retrofit.create(LBADataApiService::class.java)
        }

        // Returns an empty list when the text is not a JSON array or any step in the pipeline
        // throws.
        fun parseLBAJson(stringBody: String, appSupportedMajorVersion: Int): List<LBA> {
            try {
                // Example with app version 1: entries {id A, "1.2"}, {id A, "2.0"} and {id B, no
                // version}. "2.0" is removed because 2 > 1. A "1.2" is kept. B counts as major 0
                // and is kept. Grouping by id then keeps the parsed LBA with the highest major
                // version, and on a tie maxByOrNull keeps the first one.
                val jsonLBAs = JSONArray(stringBody)
                //Get all LBA's that an app supports
                val appSupportedLbas = (0 until jsonLBAs.length())
                    .filter { i -> appSupportedMajorVersion >= getMajorOfLBA(getRawVersionCodeOfLBA(jsonLBAs.getJSONObject(i))) }
                    .mapNotNull { i -> getLBAFromJson(jsonLBAs.getJSONObject(i)) }
                //Filter the app supported LBA's with the most suited version and a unique LBAId
                val filteredLbaList: List<LBA> =
                    appSupportedLbas.groupBy { lba -> lba.id }.map { s ->
                        s.value.maxByOrNull { majorVersion -> getMajorOfLBA(majorVersion.version) }
                    }.filterNotNull()
                return filteredLbaList
            } catch (e: Exception) {
                AppLogger.logError("[LBA] Exception parsing LBA data: $e")
            }
            // Reached only after an exception has been caught and logged above.
            return listOf()
        }

        private fun getRawVersionCodeOfLBA(jsonLBA: JSONObject): String? {
            return try {
                jsonLBA.getString("version")
            } catch (e: Exception) {
                AppLogger.logError("[LBA] Could not find field version: $e")
                null
            }
        }

        // "1.4.2" gives 1 and null gives 0. "v2" fails toInt and also gives 0, so such entries
        // pass the filter for any non-negative app version.
        private fun getMajorOfLBA(version: String?): Int {
            return try {
                version?.substringBefore(".")?.toInt() ?: 0
            } catch (e: Exception) {
                AppLogger.logError("[LBA] Sub string not parsable to Int: $e")
                0
            }
        }

        private fun getLBAFromJson(jsonLBA: JSONObject): LBA? {
            return try {
                // The entry is re-serialised to a string and parsed with lbaGson; a failure
                // returns null, which mapNotNull in parseLBAJson drops.
                lbaGson.fromJson(jsonLBA.toString(), LBA::class.java)
            } catch (e: Exception) {
                AppLogger.logError("[LBA] Not parsing LBA: $e")
                null
            }
        }
    }
}
