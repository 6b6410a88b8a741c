package app.pro.pricing

import android.location.Location
import app.fcd.ProjectFcdCollectTask

/**
 * An observer selected by kind. Kind 1: ProjectFcdCollectTask's geohash observer, which hands each
 * location to collectGeoHash. Returns Unit.
 */
class DispatchLambda(private val receiver: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            1 -> (receiver as ProjectFcdCollectTask).collectGeoHash(value as Location)
        }
        return Unit
    }
}
