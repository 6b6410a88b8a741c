/*
 * Records the start of a trip from a location fix and predicts its likely destination. It inserts
 * a departure row into trips_db under the trips DAO lock, and keeps the new row id and a
 * latitude/longitude copy of the fix on that DAO. It then finds the POI whose radius contains the
 * fix. If one is found, it loads past trips that departed from it and builds routines with
 * TalneLioService.buildRoutines. It keeps the routines whose time-of-day window covers now and
 * picks the most probable destination if it clears a threshold, first from same-weekday trips and
 * then from weekday or weekend trips. The result is stored in service.currentPoi and posted on
 * busTalneLio, and trip clustering is rerun.
 */
package app.talnelio

import android.content.ContentValues
import android.database.sqlite.SQLiteException
import android.location.Location
import app.notification.PreferenceKeys
import logging.Logger as LOG
import location.toLogString
import logging2.AppLogger
import nl.talririx.models.data.talnelio.TripByPOI
import nl.talririx.models.eventbuses.busTalneLio
import org.joda.time.DateTime
import kotlin.math.pow
import kotlin.math.sqrt

class TalneLioLambda(
    private val service: TalneLioService
) {
    suspend fun invoke(startLocation: Location) {
        val zalriRenDao = service.tripsDao
        // insert new data in trips collection
        val departedAt = DateTime().toString()
        val contentValues = ContentValues().apply {
            put("departureLat", startLocation.latitude)
            put("departureLong", startLocation.longitude)
            put("departedAt", departedAt)
        }
        // Only latitude and longitude are copied into a fresh Location with an empty provider
        // name, so time, accuracy and the other fields of the fix are not kept on the DAO.
        zalriRenDao.lastLocation =
            startLocation.let {
                Location("").apply {
                    latitude = it.latitude
                    longitude = it.longitude
                }
            }

        // The insert and the ROWID read-back run under the DAO lock, and the database is closed in
        // finally even after an SQLiteException.
        synchronized(zalriRenDao.lock) {
            val database = zalriRenDao.openHelper.writableDatabase
            if (database != null) {
                try {
                    database.insert("trips_db", null, contentValues)
                    // read back the row id of the trip just inserted
                    val cursor = database.rawQuery("SELECT ROWID from trips_db order by ROWID DESC limit 1", null)
                    // On an empty cursor, counter keeps its previous value.
                    if (cursor.moveToFirst()) {
                        zalriRenDao.counter = cursor.getInt(0)
                        AppLogger.logWithLabel(zalriRenDao.javaClass.simpleName, "Inserted Trip(id=${zalriRenDao.counter}) with values: $contentValues")
                    }
                    cursor.close()
                } catch (e: SQLiteException) {
                    AppLogger.logError("Exception while inserting trips: $e")
                } finally {
                    database.close()
                }
            }
        }

        // Zero means no POI contains the start location, so a POI whose id is 0 cannot be told
        // apart from none.
        var currentId = 0
        val allPois = service.pois
        AppLogger.logStubLabeled("POI", "all POIs: [size: ${allPois?.size}] ${allPois}")

        allPois?.let { pList ->
            for (poi in pList) {
                // Plain Euclidean distance on degree differences, compared directly with radius.
                // Example: start (52.000, 4.000) and POI (52.003, 4.004) give sqrt(0.000009 +
                // 0.000016) = 0.005, which is inside when radius is at least 0.005.
                val isInside = startLocation.let {
                    sqrt(
                        (it.latitude - poi.location.latitude).pow(2) +
                                (it.longitude - poi.location.longitude).pow(2)
                    ) <= poi.radius
                }
                if (isInside) {
                    // There is no break, so when several POIs contain the point, the last one in
                    // the list wins.
                    currentId = poi.id
                }
            }
        }

        val startDateTime = DateTime()
        AppLogger.logStubLabeled("POI", "Current POI id: $currentId")

        if (currentId != 0) {
            val tripByPOIDbDao = service.tripsByClusterDao
            val tripsList = ArrayList<TripByPOI>()
            synchronized(tripByPOIDbDao.lock) {
                val database = tripByPOIDbDao.openHelper.writableDatabase
                if (database != null) {
                    try {
                        val cursor = database.rawQuery(
                            "SELECT * from trips_by_cluster WHERE departureClusterId = $currentId",
                            null
                        )
                        // Columns 1 to 4 feed TripByPOI and column 0 is skipped; DateTime parses
                        // columns 3 and 4 from strings.
                        while (cursor.moveToNext()) {
                            tripsList.add(
                                TripByPOI(
                                    cursor.getInt(1),
                                    cursor.getInt(2),
                                    DateTime(cursor.getString(3)),
                                    DateTime(cursor.getString(4))
                                )
                            )
                        }
                        cursor.close()
                    } catch (e: SQLiteException) {
                        AppLogger.logError("Exception while getting trips: $e")
                    } finally {
                        database.close()
                    }
                }
            }
            // With zero or one past trip from this POI, no prediction is made and currentPoi keeps
            // its earlier value.
            if (tripsList.size > 1) {
                val dateTime = DateTime()
                var filtered = tripsList.filter { trip ->
                    trip.departureDateTime.getDayOfWeek() == dateTime.getDayOfWeek()
                }

                // A routine is kept only if now falls inside its minTime to maxTime window by
                // millisecond of day, ends included, so a window whose minTime is later than its
                // maxTime never matches.
                val routines =
                    TalneLioService.buildRoutines(ArrayList(filtered)).filter { routine ->
                        val startTime = routine.minTime.millisOfDay
                        val endTime = routine.maxTime.millisOfDay
                        startTime <= startDateTime.millisOfDay && startDateTime.millisOfDay <= endTime
                    }

                // Ascending order puts the most probable routine last. Example: probabilities 0.5
                // and 0.9 leave 0.9 last, which passes 0.8.
                val sortedRoutinesList = routines.sortedWith(compareBy { it.probability })

                //  Case: probability of routine is more than 80%
                if (sortedRoutinesList.isNotEmpty() && sortedRoutinesList.last().probability > 0.8) {
                    val suggestedPoi =
                        service.pois?.firstOrNull { poi -> poi.id == sortedRoutinesList.last().destinationPOIId }
                    // If pois is null or no POI has the routine's destinationPOIId, currentPoi is
                    // set to null.
                    service.currentPoi = suggestedPoi
                } else {
                    // Joda day of week runs from 1 for Monday to 7 for Sunday, so 1..5 are
                    // weekdays and 6..7 the weekend.
                    val dateTime = DateTime()
                    val weekDaysList =
                        tripsList.filter { it.departureDateTime.getDayOfWeek() in 1..5 }
                    val weekEndList =
                        tripsList.filter { it.departureDateTime.getDayOfWeek() in 6..7 }

                    // Only the list that matches today's kind of day is used, with the looser 0.6
                    // threshold; if that fails too, currentPoi is left unchanged.
                    if (dateTime.getDayOfWeek() in 1..5) {
                        // if routine does not exist then go for next level of cases

                        val routines =
                            TalneLioService.buildRoutines(ArrayList(weekDaysList)).filter { routine ->
                                val startTime = routine.minTime.millisOfDay
                                val endTime = routine.maxTime.millisOfDay
                                startTime <= startDateTime.millisOfDay && startDateTime.millisOfDay <= endTime
                            }

                        val sortedRoutinesList = routines.sortedWith(compareBy { it.probability })

                        //  Case: probability of routine is more than 60%
                        if (sortedRoutinesList.isNotEmpty() && sortedRoutinesList.last().probability > 0.6) {
                            val suggestedPoi =
                                service.pois?.firstOrNull { poi -> poi.id == sortedRoutinesList.last().destinationPOIId }
                            service.currentPoi = suggestedPoi
                        }
                    } else {
                        // if routine does not exist then go for next level of cases

                        val routines =
                            TalneLioService.buildRoutines(ArrayList(weekEndList)).filter { routine ->
                                val startTime = routine.minTime.millisOfDay
                                val endTime = routine.maxTime.millisOfDay
                                startTime <= startDateTime.millisOfDay && startDateTime.millisOfDay <= endTime
                            }

                        val sortedRoutinesList = routines.sortedWith(compareBy { it.probability })

                        //  Case: probability of routine is more than 60%
                        if (sortedRoutinesList.isNotEmpty() && sortedRoutinesList.last().probability > 0.6) {
                            val suggestedPoi =
                                service.pois?.firstOrNull { poi -> poi.id == sortedRoutinesList.last().destinationPOIId }
                            service.currentPoi = suggestedPoi
                        }
                    }
                }
            }
        }

        // The location and the predicted POI are logged only when the privacy logging preference
        // is on.
        if (PreferenceKeys.logPrivacyData.isEnabled(service.context)) {
            LOG.info("predictProbableDestination($startLocation) SuggestedPOI: ${service.currentPoi}")

            AppLogger.logStub("[TalneLio] Predicted POI from location ${startLocation.toLogString()}: ${service.currentPoi}")
        }

        // currentPoi is posted even when no new prediction was made, so the value may be null or
        // left from before.
        busTalneLio.post(service.currentPoi)

        // Clustering runs only after the new trip row is inserted and the prediction is posted.
        service.clusterTrips()
    }
}
