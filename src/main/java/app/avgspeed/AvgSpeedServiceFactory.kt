/*
 * Builds a new AvgSpeedCheckDataService from a Context for the companion's singleton holder.
 */
package app.avgspeed

import android.content.Context

object AvgSpeedServiceFactory : (Context) -> AvgSpeedCheckDataService {
    override fun invoke(context: Context): AvgSpeedCheckDataService {
        return AvgSpeedCheckDataService(context)
    }
}
