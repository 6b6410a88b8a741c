/*
 * A function object that builds a new TripStore on each call; instance is the shared factory.
 */
package app.trips

import android.content.Context

class TripStoreFactory : (Context) -> TripStore {
    override fun invoke(context: Context) = TripStore(context)

    companion object {
        val instance = TripStoreFactory()
    }
}
