/*
 * Turns a single untyped argument into a result, and the kind given at construction picks the
 * branch. Most branches serve navigation and animation: they build enter and exit slide
 * transitions or mark a pop-up-to as inclusive. One branch reads the newest trip row from a SQLite
 * connection and maps it, column by column, into an FMTrip. Another pairs the code and ratio of an
 * Hmp. Each branch casts its argument to the type it expects, so the caller must pair a kind with
 * the matching argument type, or the cast throws.
 */
package app.callbacks5

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.navigation.PopUpToBuilder
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.dialogs.CarProfileEvent
import app.navigation4.SettingsDestination
import com.google.gson.Gson
import converters.GalbeZoEventListType
import converters.TripConverters
import java.lang.reflect.Type
import java.util.Date
import nl.talririx.fmcore.service.roadinfo.model.Hmp
import nl.talririx.triphistory.domain.model.FMTrip

/**
 * Holds no state beyond kind, so one instance always runs the same branch and must be given the
 * same argument type on every call.
 */
class NavLambda(
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Returns Any? because the branches yield different types: a transition, Unit, an FMTrip or
     * null, or a Pair.
     */
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 to 6 are matched explicitly; every other value, including negatives, falls
        // through to the pop-up-to branch.
        return when (kind) {
            // Enter transition that slides the incoming content upward with the default animation
            // spec, unlike kind 6, which slides out downward with a spring.
            0 -> (p1 as AnimatedContentTransitionScope<Any?>)
                .slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Companion.Up)

            1 -> {
                // Only the cast takes place: a CarProfileEvent passes and Unit is returned, while
                // a null or differently typed argument makes the cast throw.
                p1 as CarProfileEvent
                Unit
            }

            // Selects at most one row, the one with the greatest created value; the statement is
            // opened with use, so it is closed whether the mapping returns or throws.
            2 -> (p1 as SQLiteConnection)
                .prepare("SELECT * FROM FMTrip ORDER BY created DESC LIMIT 1")
                .use {
                    // All column indexes are looked up by name before stepping, so a result set
                    // that lacks any of these columns throws here, even when the table is empty.
                    val _columnIndexOfId =
                        getColumnIndexOrThrow(it, "id")
                    val _columnIndexOfVersion =
                        getColumnIndexOrThrow(it, "version")
                    val _columnIndexOfClientId =
                        getColumnIndexOrThrow(it, "clientID")
                    val _columnIndexOfStartTime =
                        getColumnIndexOrThrow(it, "startTime")
                    val _columnIndexOfEndTime =
                        getColumnIndexOrThrow(it, "endTime")
                    val _columnIndexOfStartAddress =
                        getColumnIndexOrThrow(it, "startAddress")
                    val _columnIndexOfStartAddressObj =
                        getColumnIndexOrThrow(it, "startAddressObj")
                    val _columnIndexOfEndAddress =
                        getColumnIndexOrThrow(it, "endAddress")
                    val _columnIndexOfEndAddressObj =
                        getColumnIndexOrThrow(it, "endAddressObj")
                    val _columnIndexOfDistance =
                        getColumnIndexOrThrow(it, "distanceKm")
                    val _columnIndexOfOdoMeterStart =
                        getColumnIndexOrThrow(it, "odoMeterStart")
                    val _columnIndexOfOdoMeterStop =
                        getColumnIndexOrThrow(it, "odoMeterStop")
                    val _columnIndexOfGalbeZoEvents =
                        getColumnIndexOrThrow(it, "galbeZoEvents")
                    val _columnIndexOfVehicleMetaData =
                        getColumnIndexOrThrow(it, "vehicleMetaData")
                    val _columnIndexOfTotalCost =
                        getColumnIndexOrThrow(it, "totalCost")
                    val _columnIndexOfPolyline =
                        getColumnIndexOrThrow(it, "polyline")
                    val _columnIndexOfCreated =
                        getColumnIndexOrThrow(it, "created")
                    val _columnIndexOfUpdated =
                        getColumnIndexOrThrow(it, "updated")
                    val _columnIndexOfType =
                        getColumnIndexOrThrow(it, "type")
                    val _columnIndexOfPrivateDetourDistanceKm =
                        getColumnIndexOrThrow(it, "privateDetourDistanceKm")
                    val _columnIndexOfNote =
                        getColumnIndexOrThrow(it, "note")
                    // step returns false when the table has no rows, which gives a null result
                    // instead of a trip.
                    val _result: FMTrip? =
                        if (it.step()) {
                            // Each nullable text column is checked with isNull first, so an SQL
                            // NULL becomes a Kotlin null rather than being read as text.
                            val _tmpId: String?
                            if (it.isNull(_columnIndexOfId)) {
                                _tmpId = null
                            } else {
                                _tmpId = it.getText(_columnIndexOfId)
                            }
                            val _tmpVersion: String?
                            if (it.isNull(_columnIndexOfVersion)) {
                                _tmpVersion = null
                            } else {
                                _tmpVersion = it.getText(_columnIndexOfVersion)
                            }
                            val _tmpClientID: String?
                            if (it.isNull(_columnIndexOfClientId)) {
                                _tmpClientID = null
                            } else {
                                _tmpClientID = it.getText(_columnIndexOfClientId)
                            }
                            // Date columns are first read as text into a temporary and converted
                            // afterwards; the temporaries _tmp to _tmp_9 all follow this
                            // read-then-convert pattern.
                            val _tmpStartTime: Date?
                            val _tmp: String?
                            if (it.isNull(_columnIndexOfStartTime)) {
                                _tmp = null
                            } else {
                                _tmp = it.getText(_columnIndexOfStartTime)
                            }
                            // The raw text, or null, goes to TripConverters.parseDate; the same
                            // converter is reused for endTime, created and updated.
                            _tmpStartTime = TripConverters.parseDate(_tmp)
                            val _tmpEndTime: Date?
                            val _tmp_1: String?
                            if (it.isNull(_columnIndexOfEndTime)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = it.getText(_columnIndexOfEndTime)
                            }
                            _tmpEndTime = TripConverters.parseDate(_tmp_1)
                            val _tmpStartAddress: String?
                            if (it.isNull(_columnIndexOfStartAddress)) {
                                _tmpStartAddress = null
                            } else {
                                _tmpStartAddress = it.getText(_columnIndexOfStartAddress)
                            }
                            val _tmpStartAddressObj: FMTrip.TripAddress?
                            val _tmp_2: String?
                            if (it.isNull(_columnIndexOfStartAddressObj)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = it.getText(_columnIndexOfStartAddressObj)
                            }
                            // The address object is stored as text and rebuilt by
                            // TripConverters.toTripAddress, while the plain startAddress text is
                            // kept in its own column alongside it.
                            _tmpStartAddressObj = TripConverters.toTripAddress(_tmp_2)
                            val _tmpEndAddress: String?
                            if (it.isNull(_columnIndexOfEndAddress)) {
                                _tmpEndAddress = null
                            } else {
                                _tmpEndAddress = it.getText(_columnIndexOfEndAddress)
                            }
                            val _tmpEndAddressObj: FMTrip.TripAddress?
                            val _tmp_3: String?
                            if (it.isNull(_columnIndexOfEndAddressObj)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = it.getText(_columnIndexOfEndAddressObj)
                            }
                            _tmpEndAddressObj = TripConverters.toTripAddress(_tmp_3)
                            // The three distance columns, like totalCost and
                            // privateDetourDistanceKm, are read with getDouble and no isNull
                            // check, so they always yield a Double and never null.
                            val _tmpDistanceKm: Double
                            _tmpDistanceKm = it.getDouble(_columnIndexOfDistance)
                            val _tmpOdoStart: Double
                            _tmpOdoStart = it.getDouble(_columnIndexOfOdoMeterStart)
                            val _tmpOdoStop: Double
                            _tmpOdoStop = it.getDouble(_columnIndexOfOdoMeterStop)
                            val _tmp_4: String?
                            if (it.isNull(_columnIndexOfGalbeZoEvents)) {
                                _tmp_4 = null
                            } else {
                                _tmp_4 = it.getText(_columnIndexOfGalbeZoEvents)
                            }
                            // The list's element type comes at runtime from the TypeToken
                            // subclass; Gson returns null when the stored text is null.
                            val _tmp_5: Type = GalbeZoEventListType().getType()
                            // The element type is carried by the TypeToken, not by this declaration
                            val _tmpGalbeZoEvents = Gson()
                                .fromJson<List<Nothing>>(
                                    _tmp_4,
                                    _tmp_5
                                )
                            val _tmpVehicleMetaData: FMTrip.VehicleMetaData?
                            val _tmp_6: String?
                            if (it.isNull(_columnIndexOfVehicleMetaData)) {
                                _tmp_6 = null
                            } else {
                                _tmp_6 = it.getText(_columnIndexOfVehicleMetaData)
                            }
                            // A new Gson instance is built for each field; a null column gives
                            // null here too, while malformed JSON makes fromJson throw
                            // JsonSyntaxException.
                            _tmpVehicleMetaData = Gson()
                                .fromJson<FMTrip.VehicleMetaData>(
                                    _tmp_6, FMTrip
                                        .VehicleMetaData::class.java
                                )
                            val _tmpTotalCost: Double
                            _tmpTotalCost = it.getDouble(_columnIndexOfTotalCost)
                            val _tmpPolyline: String?
                            if (it.isNull(_columnIndexOfPolyline)) {
                                _tmpPolyline = null
                            } else {
                                _tmpPolyline = it.getText(_columnIndexOfPolyline)
                            }
                            val _tmpCreated: Date?
                            val _tmp_7: String?
                            if (it.isNull(_columnIndexOfCreated)) {
                                _tmp_7 = null
                            } else {
                                _tmp_7 = it.getText(_columnIndexOfCreated)
                            }
                            _tmpCreated = TripConverters.parseDate(_tmp_7)
                            val _tmpUpdated: Date?
                            val _tmp_8: String?
                            if (it.isNull(_columnIndexOfUpdated)) {
                                _tmp_8 = null
                            } else {
                                _tmp_8 = it.getText(_columnIndexOfUpdated)
                            }
                            _tmpUpdated = TripConverters.parseDate(_tmp_8)
                            val _tmpType: FMTrip.Type?
                            val _tmp_9: String?
                            if (it.isNull(_columnIndexOfType)) {
                                _tmp_9 = null
                            } else {
                                _tmp_9 = it.getText(_columnIndexOfType)
                            }
                            // The stored text must match the name of an FMTrip.Type constant
                            // exactly, because valueOf throws IllegalArgumentException for any
                            // other value; a NULL column yields a null type.
                            if (_tmp_9 != null) {
                                _tmpType = FMTrip.Type.valueOf(_tmp_9)
                            } else {
                                _tmpType = null
                            }
                            val _tmpPrivateDetourDistanceKm: Double
                            _tmpPrivateDetourDistanceKm =
                                it.getDouble(_columnIndexOfPrivateDetourDistanceKm)
                            val _tmpNote: String?
                            if (it.isNull(_columnIndexOfNote)) {
                                _tmpNote = null
                            } else {
                                _tmpNote = it.getText(_columnIndexOfNote)
                            }
                            // Named arguments assemble the trip in the constructor's own order,
                            // which differs from the column order above; since every index was
                            // looked up by name, the column positions in the query do not matter.
                            FMTrip(
                                id = _tmpId,
                                version = _tmpVersion,
                                clientID = _tmpClientID,
                                type = _tmpType,
                                startTime = _tmpStartTime,
                                endTime = _tmpEndTime,
                                startAddress = _tmpStartAddress,
                                startAddressObj = _tmpStartAddressObj,
                                endAddress = _tmpEndAddress,
                                endAddressObj = _tmpEndAddressObj,
                                distanceKm = _tmpDistanceKm,
                                odoMeterStart = _tmpOdoStart,
                                odoMeterStop = _tmpOdoStop,
                                privateDetourDistanceKm = _tmpPrivateDetourDistanceKm,
                                galbeZoEvents = _tmpGalbeZoEvents,
                                vehicleMetaData = _tmpVehicleMetaData,
                                totalCost = _tmpTotalCost,
                                polyline = _tmpPolyline,
                                created = _tmpCreated,
                                updated = _tmpUpdated,
                                note = _tmpNote,
                            )

                        } else {

                            null
                        }

                    // The block's value becomes the branch result: an FMTrip for the newest row,
                    // or null when no row exists.
                    _result
                }

            // Returns a Pair whose first element is the Hmp's code and whose second is its ratio.
            3 -> (p1 as Hmp)
                .let { Pair(it.code, it.ratio) }

            4 -> {
                p1 as SettingsDestination
                Unit
            }

            5 -> {
                p1 as Boolean
                Unit
            }

            // Exit transition that slides the content downward, driven by a spring with stiffness
            // 200f instead of the default spec.
            6 -> (p1 as AnimatedContentTransitionScope<Any?>)
                .slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Companion.Down,
                    spring(stiffness = 200f),
                )

            else -> {
                (p1 as PopUpToBuilder).inclusive = true
                // Setting inclusive makes the pop-up-to also remove the destination named in the
                // popUpTo call, not only the entries above it; the builder is changed in place, so
                // Unit is returned.
                Unit
            }
        }
    }
}
