/*
 * Runs a suspending block inside one Room transaction on the given database and returns its
 * result.
 */
package nl.talririx.parking.data.database

import androidx.room.withTransaction

class ParkingTransactionProvider(private val db: ParkingDatabase) {

    suspend fun <R> runAsTransaction(block: suspend () -> R): R {
        return db.withTransaction(block)
    }
}
