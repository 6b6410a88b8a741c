package nl.talririx.fmcore.managers.speedcam

import android.content.Context
import com.google.gson.GsonBuilder
import nl.talririx.R
import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCam
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The speed camera update service: the revisions that follow the database's revision, and the
 * content of one revision (cameras added, edited and removed).
 */
interface SpeedCamUpdateApi {
    /** [request] is the encoded request for the revisions after the local one. */
    @GET("speedcams")
    suspend fun getPendingUpdates(@Query("q") request: String): Response<PendingUpdates>

    /** A revision's content, from the link its pending update names. */
    @GET
    suspend fun getRevisionFromUrl(@Url link: String): Response<Revision>

    /** The revisions still to apply, oldest first. */
    class PendingUpdates(val updates: List<PendingRevision>?)

    /** Where revision [version] can be fetched. */
    class PendingRevision(val link: String, val version: Int)

    /** The cameras a revision adds ([new]), changes ([edit]) and removes by id ([removed]). */
    class Revision(val new: List<DbSpeedCam>?, val edit: List<DbSpeedCam>?, val removed: List<Int>?)

    companion object {
        fun create(context: Context): SpeedCamUpdateApi =
            Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .baseUrl(context.getString(R.string.url_speedcam_updates))
                .build()
                .create(SpeedCamUpdateApi::class.java)
    }
}
