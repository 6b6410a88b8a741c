/*
 * Implements DestinationDao by handing each query or write to Room, paired with a small function
 * object that receives the connection. Plain functions go through performBlocking and suspend
 * functions through performSuspending. The two Boolean flags are read-only and in-transaction:
 * every read passes true,false and every write passes false,true, so writes run inside a
 * transaction. Results come back untyped and are cast to the DAO's declared types, which is why
 * the class suppresses unchecked casts.
 */
package app.db.queries

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import app.lambdas.NavigationLambda
import app.lambdas.SwitchLambda
import app.location3.ActionCallback
import app.callbacks3.CallbackDispatcher
import app.ui.reports.ActionLambda
import nl.talririx.fmcore.models.data.destinations.Destination
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
public class DestinationDaoImpl(
    db: RoomDatabase
) : DestinationDao {
    public val insertAdapter: EntityInsertAdapter<Destination>

    public val updateAdapter: EntityDeleteOrUpdateAdapter<Destination>

    public val __db: RoomDatabase

    init {
        this.__db = db
        this.insertAdapter = DestinationInsertAdapter()
        DestinationDeleteAdapter()
        this.updateAdapter = DestinationUpdateAdapter()
    }

    public override fun insertDestination(destination: Destination): Unit {
        performBlocking(__db, false, true, ActionDispatcher(0, this, destination))
    }

    public override fun deleteGroupedDestinations(): Unit {
        performBlocking(__db, false, true, CallbackDispatcher(1))
    }

    @Suppress("UNCHECKED_CAST")
    public override fun getDestinationsByGroup(destinationGroupEnum: Int): List<Destination> {
        // Selector 0 makes ConnectionQueryFunction run the destinations-by-group query, so the
        // cast to List<Destination> matches what that branch returns.
        return performBlocking(__db, true, false, ConnectionQueryFunction(destinationGroupEnum, 0)) as List<Destination>
    }

    public override fun getActiveDestinations(): List<Destination> {
        return performBlocking(__db, true, false, SwitchLambda(3)) as List<Destination>
    }

    public override suspend fun deleteDestinationById(destinationId: Long) {
        performSuspending(__db, false, true, DeleteDestinationByIdQuery(destinationId))
    }

    public override suspend fun deleteTypeSixDestinations() {
        performSuspending(__db, false, true, NavigationLambda(3))
    }

    public override suspend fun getLatestByGroup(destinationGroupEnum: Int): Destination? {
        return performSuspending(__db, true, false, DestinationGroupQuery(destinationGroupEnum, 0)) as Destination?
    }

    public override fun getDestinationById(destinationId: Long): Destination? {
        return performBlocking(__db, true, false, FindDestinationByIdQuery(destinationId))
    }

    public override suspend fun getGroupFiveDestinations(): List<Destination> {
        return performSuspending(__db, true, false, ActionLambda(2)) as List<Destination>
    }

    public override fun updateDestination(destination: Destination): Int {
        // The block's result is cast to Int, so a block that returns anything else makes this call
        // throw ClassCastException.
        return performBlocking(__db, false, true, ActionCallback(1, this, destination)) as Int
    }

    public override fun getDestinationAtCoordinates(
        latitude: Double,
        longitude: Double
    ): Destination? {
        return performBlocking(__db, true, false, FindDestinationByCoordinatesQuery(latitude, longitude))
    }

    /** Room's invalidation tracker reruns the group-0 query whenever the destinations table changes. */
    public override fun observeRecent(): LiveData<List<Destination>> =
        __db.invalidationTracker.createLiveData(arrayOf("destinations"), false, Callable { getDestinationsByGroup(0) })

    public override fun getDestinationByName(locationName: String): Destination? {
        return performBlocking(__db, true, false, DestinationNameQuery(locationName, 0)) as Destination?
    }
}
