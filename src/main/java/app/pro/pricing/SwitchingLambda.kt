/*
 * Bundles six unrelated callbacks behind one Function1, chosen by kind, each casting its two
 * captured values and the call's input to the types that branch expects. Kind 0 writes a
 * pager-scaled window offset into a float state; kinds 1 and 2 run a prepared SQL query on the
 * passed connection with a list of text arguments, returning HmpRecord objects or single strings;
 * kind 3 opens a custom tab; kind 4 counts a report on trip ratings; every other kind reacts to a
 * swipe-to-dismiss value. A value of the wrong type for its kind throws ClassCastException.
 */
package app.pro.pricing

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsSession
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.room.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.SpeedCamType
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.models.data.tripdata.TripData
import app.data.hmp.HmpRecord
import app.report.DisplaySurface
import app.notification.CustomTabsHelper
import app.features.shared.LicensePlate4411ViewModel

class SwitchingLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        // The when is an expression, so each branch's last value becomes the result: Unit for
        // kinds 0 and 4, a list for 1 and 2, openCustomTab's return for 3, and false otherwise.
        val value = when (kind) {
            0 -> {
                // The layout's left edge in window pixels is scaled by the pager's offset
                // fraction, so a left of 200f with a fraction of -0.25 stores -50f.
                val left = (input as LayoutCoordinates).boundsInWindow().left
                (second as MutableFloatState).floatValue =
                    (first as PagerState).currentPageOffsetFraction * left
                Unit
            }

            1 -> {
                val c = second as ArrayList<*>
                val connection = input as SQLiteConnection
                // The statement is closed in finally, so it is released both after the last row
                // and when binding or reading throws.
                val `_stmt` = connection.prepare(first as String)
                try {
                    // Bind indices start at 1 and follow the list order, so ["A2", "A4"] fills the
                    // first and second placeholders; a non-String element throws
                    // ClassCastException.
                    var _argIndex = 1
                    for (_item in c) {
                        `_stmt`.bindText(_argIndex, _item as String)
                        _argIndex++
                    }
                    // Column positions are looked up by name once, before the loop;
                    // getColumnIndexOrThrow throws if the query result lacks any of these thirteen
                    // names.
                    val _columnIndexOfHmp =
                        SQLiteStatementUtil.getColumnIndexOrThrow(`_stmt`, "hmp")
                    val _columnIndexOfWeg =
                        SQLiteStatementUtil.getColumnIndexOrThrow(`_stmt`, "weg")
                    val _columnIndexOfBaan =
                        SQLiteStatementUtil.getColumnIndexOrThrow(`_stmt`, "baan")
                    val _columnIndexOfLetter =
                        SQLiteStatementUtil.getColumnIndexOrThrow(`_stmt`, "letter")
                    val _columnIndexOfBaanLetter =
                        SQLiteStatementUtil.getColumnIndexOrThrow(`_stmt`, "baan_letter")
                    val _columnIndexOfMaxsnelheidOverdag =
                        SQLiteStatementUtil.getColumnIndexOrThrow(`_stmt`, "maxsnelheid_overdag")
                    val _columnIndexOfMaxsnelheidSnachts =
                        SQLiteStatementUtil.getColumnIndexOrThrow(`_stmt`, "maxsnelheid_snachts")
                    val _columnIndexOfMaxsnelheidVariabel =
                        SQLiteStatementUtil.getColumnIndexOrThrow(`_stmt`, "maxsnelheid_variabel")
                    val _columnIndexOfLatitude =
                        SQLiteStatementUtil.getColumnIndexOrThrow(`_stmt`, "latitude")
                    val _columnIndexOfLongitude =
                        SQLiteStatementUtil.getColumnIndexOrThrow(`_stmt`, "longitude")
                    val _columnIndexOfGeohash =
                        SQLiteStatementUtil.getColumnIndexOrThrow(`_stmt`, "geohash")
                    val _columnIndexOfBearing1 =
                        SQLiteStatementUtil.getColumnIndexOrThrow(`_stmt`, "bearing1")
                    val _columnIndexOfBearing2 =
                        SQLiteStatementUtil.getColumnIndexOrThrow(`_stmt`, "bearing2")
                    val _result = ArrayList<HmpRecord>()
                    // step advances one row and returns false when none remain, so an empty result
                    // yields an empty list.
                    while (`_stmt`.step()) {
                        val _item_1: HmpRecord
                        val _tmpHmp: Float
                        // hmp is read as a double and narrowed to Float, which keeps only about
                        // seven significant digits.
                        _tmpHmp = `_stmt`.getDouble(_columnIndexOfHmp).toFloat()
                        val _tmpWeg: String
                        _tmpWeg = `_stmt`.getText(_columnIndexOfWeg)
                        val _tmpBaan: String
                        _tmpBaan = `_stmt`.getText(_columnIndexOfBaan)
                        val _tmpLetter: String
                        _tmpLetter = `_stmt`.getText(_columnIndexOfLetter)
                        // Nullable columns are tested with isNull first, so SQL NULL maps to
                        // Kotlin null rather than being read as a value.
                        val _tmpBaanLetter: String?
                        if (`_stmt`.isNull(_columnIndexOfBaanLetter)) {
                            _tmpBaanLetter = null
                        } else {
                            _tmpBaanLetter = `_stmt`.getText(_columnIndexOfBaanLetter)
                        }
                        val _tmpMaxsnelheidOverdag: Int?
                        if (`_stmt`.isNull(_columnIndexOfMaxsnelheidOverdag)) {
                            _tmpMaxsnelheidOverdag = null
                        } else {
                            // getLong followed by toInt keeps only the low 32 bits, so values
                            // outside the Int range wrap.
                            _tmpMaxsnelheidOverdag =
                                `_stmt`.getLong(_columnIndexOfMaxsnelheidOverdag).toInt()
                        }
                        val _tmpMaxsnelheidSnachts: Int?
                        if (`_stmt`.isNull(_columnIndexOfMaxsnelheidSnachts)) {
                            _tmpMaxsnelheidSnachts = null
                        } else {
                            _tmpMaxsnelheidSnachts =
                                `_stmt`.getLong(_columnIndexOfMaxsnelheidSnachts).toInt()
                        }
                        val _tmpMaxsnelheidVariabel: Int?
                        if (`_stmt`.isNull(_columnIndexOfMaxsnelheidVariabel)) {
                            _tmpMaxsnelheidVariabel = null
                        } else {
                            _tmpMaxsnelheidVariabel =
                                `_stmt`.getLong(_columnIndexOfMaxsnelheidVariabel).toInt()
                        }
                        val _tmpLatitude: Double
                        _tmpLatitude = `_stmt`.getDouble(_columnIndexOfLatitude)
                        val _tmpLongitude: Double
                        _tmpLongitude = `_stmt`.getDouble(_columnIndexOfLongitude)
                        val _tmpGeohash: String
                        _tmpGeohash = `_stmt`.getText(_columnIndexOfGeohash)
                        val _tmpBearing1: Int?
                        if (`_stmt`.isNull(_columnIndexOfBearing1)) {
                            _tmpBearing1 = null
                        } else {
                            _tmpBearing1 = `_stmt`.getLong(_columnIndexOfBearing1).toInt()
                        }
                        val _tmpBearing2: Int?
                        if (`_stmt`.isNull(_columnIndexOfBearing2)) {
                            _tmpBearing2 = null
                        } else {
                            _tmpBearing2 = `_stmt`.getLong(_columnIndexOfBearing2).toInt()
                        }
                        // Arguments are positional and must stay in the same order as HmpRecord's
                        // constructor parameters.
                        _item_1 = HmpRecord(
                            _tmpHmp,
                            _tmpWeg,
                            _tmpBaan,
                            _tmpLetter,
                            _tmpBaanLetter,
                            _tmpMaxsnelheidOverdag,
                            _tmpMaxsnelheidSnachts,
                            _tmpMaxsnelheidVariabel,
                            _tmpLatitude,
                            _tmpLongitude,
                            _tmpGeohash,
                            _tmpBearing1,
                            _tmpBearing2
                        )
                        _result.add(_item_1)
                    }
                    // try is an expression here, so the list becomes the branch value once finally
                    // has closed the statement.
                    _result
                } finally {
                    `_stmt`.close()
                }
            }

            2 -> {
                // Binds its arguments the same way as kind 1, but each row contributes only its
                // first column, read as text.
                val c = second as List<*>
                val connection = input as SQLiteConnection
                val `_stmt` = connection.prepare(first as String)
                try {
                    var _argIndex = 1
                    for (_item in c) {
                        `_stmt`.bindText(_argIndex, _item as String)
                        _argIndex++
                    }
                    val _result = ArrayList<String>()
                    while (`_stmt`.step()) {
                        val _item_1: String
                        // Reading uses zero-based column indices, unlike the one-based bind
                        // indices above.
                        _item_1 = `_stmt`.getText(0)
                        _result.add(_item_1)
                    }
                    _result
                } finally {
                    `_stmt`.close()
                }
            }

            // The session arrives as the call's input, while the context and the link come from
            // the captured fields.
            3 -> CustomTabsHelper.openCustomTab(
                first as Context,
                input as CustomTabsSession,
                second as Uri
            )

            4 -> {
                val ref = input as TripData
                // FM_ONE and FM_TWO count into their own rating sets, and every other surface
                // counts into userRatings.
                val reference = when (first as DisplaySurface) {
                    DisplaySurface.FM_ONE -> ref.fmOneRatings
                    DisplaySurface.FM_TWO -> ref.fmTwoRatings
                    else -> ref.userRatings
                }

                // Each recognised report type raises exactly one counter in the chosen ratings;
                // any other BaseReport leaves them unchanged.
                when (val sw = second as BaseReport) {
                    is Incident -> {
                        // Incidents are passed to incrementIncident on the incidents holder rather
                        // than raising a plain field.
                        reference.incidents.incrementIncident(sw)
                    }

                    is SpeedCam -> {
                        // A speed cam of type TRAFFIC_CAMERA counts as a traffic camera; every
                        // other type raises speedcams.
                        if (sw.speedCamType == SpeedCamType.TRAFFIC_CAMERA) {
                            reference.trafficCams = reference.trafficCams + 1
                        } else {
                            reference.speedcams = reference.speedcams + 1
                        }
                    }

                    is GalbeZo -> {
                        reference.speedtraps = reference.speedtraps + 1
                    }

                    is AvgSpeedCheck -> {
                        reference.avgspeedchecks = reference.avgspeedchecks + 1
                    }

                    else -> {

                    }
                }
                Unit
            }

            else -> {
                // Either swipe direction hands the captured item to the stored callback, Settled
                // does nothing, and the branch yields false in every case.
                when (input as SwipeToDismissBoxValue) {
                    SwipeToDismissBoxValue.StartToEnd,
                    SwipeToDismissBoxValue.EndToStart -> {
                        (first as Function1<LicensePlate4411ViewModel.LicensePlate4411Item?, Unit?>).invoke(
                            (second as LicensePlate4411ViewModel.LicensePlate4411Item)
                        )
                        false
                    }

                    else -> {
                        false
                    }
                }

            }
        }
        return value
    }
}
