package geojson

import android.content.Context
import androidx.annotation.RawRes
import com.cocoahero.android.geojson.FeatureCollection
import com.cocoahero.android.geojson.GeoJSON
import logging2.AppLogger

/**
 * Reads the country and province outlines (the JSON files in res/raw) as GeoJSON feature collections.
 */
object GeoJsonLoader {

    /** The features of a raw GeoJSON resource, or null when it cannot be read or is no feature collection. */
    fun loadFeatures(@RawRes resource: Int, context: Context): FeatureCollection? =
        try {
            context.resources.openRawResource(resource).use { GeoJSON.parse(it) as? FeatureCollection }
        } catch (e: Exception) {
            AppLogger.logError("Could not load GeoJSON resource $resource: $e")
            null
        }
}
