/*
 * Declares a Paging RemoteMediator with Int keys over Parking4411Session, which a Pager calls with
 * a LoadType and PagingState to sync remote data.
 */
package nl.talririx.parking.domain.repository.session

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import nl.talririx.parking.domain.model.Parking4411Session

@OptIn(ExperimentalPagingApi::class)
class ParkingSessionRemoteMediator : RemoteMediator<Int, Parking4411Session>() {

    override suspend fun load(loadType: LoadType, state: PagingState<Int, Parking4411Session>): MediatorResult {
        TODO("Not yet implemented")
    }

}
