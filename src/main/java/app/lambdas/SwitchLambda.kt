/*
 * Implements one Function1 callback whose branch is picked by kind, each branch casting p1 to the
 * type it expects. Kinds 1, 4 and 5 set Compose semantics content descriptions, kind 2 and the
 * default return slide transitions for AnimatedContent, and kind 0 anchors a bottom sheet at its
 * expanded offset. Kind 6 negates an Int, and kind 3 reads the destinations table into a list.
 * Branches that return nothing fall through to Unit.
 */
package app.lambdas

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.room.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import nl.talririx.fmcore.models.data.destinations.Destination
import bottomsheet.BottomSheetScope
import parking.ui.SheetValue3

internal class SwitchLambda(
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Registers the Expanded anchor at the scope's own expandedOffset.
            0 -> {
                (p1 as BottomSheetScope).anchor(
                    SheetValue3.Expanded,
                    p1.expandedOffset
                )
            }

            1 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription =
                    "test_meister_close_button"
            }

            2 -> {
                // Slides outgoing content toward the End edge, which follows layout direction.
                return (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.End
                )
            }

            3 -> {
                // Keeps every row whose destinationGroupEnum is not 4, 1 or 2, newest timeMillisec
                // first.
                val statement: SQLiteStatement = (p1 as SQLiteConnection).prepare(
                    "SELECT * FROM destinations WHERE destinationGroupEnum != 4 AND destinationGroupEnum != 1 AND destinationGroupEnum != 2 ORDER BY timeMillisec DESC"
                )
                // The finally block closes the statement even when a lookup or read throws; a
                // query with no rows returns an empty list.
                try {
                    // Each column index is resolved once before stepping, and
                    // getColumnIndexOrThrow throws if the statement has no column of that name.
                    val _columnIndexOfDestinationID =
                        SQLiteStatementUtil.getColumnIndexOrThrow(
                            statement,
                            "destinationID"
                        )
                    val _columnIndexOfLocationName =
                        SQLiteStatementUtil.getColumnIndexOrThrow(
                            statement,
                            "locationName"
                        )
                    val _columnIndexOfDestinationLatitude =
                        SQLiteStatementUtil.getColumnIndexOrThrow(
                            statement,
                            "destinationLatitude"
                        )
                    val _columnIndexOfDestinationLongitude =
                        SQLiteStatementUtil.getColumnIndexOrThrow(
                            statement,
                            "estinationLongitude"
                        )
                    val _columnIndexOfDestinationGroupEnum =
                        SQLiteStatementUtil.getColumnIndexOrThrow(
                            statement,
                            "destinationGroupEnum"
                        )
                    val _columnIndexOfTimeMillisec =
                        SQLiteStatementUtil.getColumnIndexOrThrow(
                            statement,
                            "timeMillisec"
                        )
                    val _columnIndexOfSearchString =
                        SQLiteStatementUtil.getColumnIndexOrThrow(
                            statement,
                            "searchString"
                        )
                    val _columnIndexOfDetails =
                        SQLiteStatementUtil.getColumnIndexOrThrow(statement, "details")
                    val _columnIndexOfName =
                        SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name")
                    val _result: MutableList<Destination> = mutableListOf<Destination>()
                    while (statement.step()) {
                        val _item: Destination
                        val _tmpDestinationID: Long
                        _tmpDestinationID = statement.getLong(_columnIndexOfDestinationID)
                        val _tmpLocationName: String
                        _tmpLocationName = statement.getText(_columnIndexOfLocationName)
                        val _tmpDestinationLatitude: Double?
                        if (statement.isNull(_columnIndexOfDestinationLatitude)) {
                            _tmpDestinationLatitude = null
                        } else {
                            _tmpDestinationLatitude =
                                statement.getDouble(_columnIndexOfDestinationLatitude)
                        }
                        val _tmpDestinationLongitude: Double?
                        if (statement.isNull(_columnIndexOfDestinationLongitude)) {
                            _tmpDestinationLongitude = null
                        } else {
                            _tmpDestinationLongitude =
                                statement.getDouble(_columnIndexOfDestinationLongitude)
                        }
                        val _tmpDestinationGroupEnum: Int
                        // The column is read as Long and narrowed with toInt, which keeps the low
                        // 32 bits: a stored 4294967297 becomes 1.
                        _tmpDestinationGroupEnum =
                            statement.getLong(_columnIndexOfDestinationGroupEnum).toInt()
                        val _tmpTimeMillisec: Long
                        _tmpTimeMillisec = statement.getLong(_columnIndexOfTimeMillisec)
                        val _tmpSearchString: String
                        _tmpSearchString = statement.getText(_columnIndexOfSearchString)
                        val _tmpDetails: String
                        _tmpDetails = statement.getText(_columnIndexOfDetails)
                        val _tmpName: String?
                        if (statement.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = statement.getText(_columnIndexOfName)
                        }
                        // Each row becomes a Destination built with the no-arg constructor and
                        // filled field by field, added in query order.
                        _item = Destination().apply {
                            destinationID = _tmpDestinationID
                            locationName = _tmpLocationName
                            destinationLatitude = _tmpDestinationLatitude
                            destinationLongitude = _tmpDestinationLongitude
                            destinationGroupEnum = _tmpDestinationGroupEnum
                            timeMillisec = _tmpTimeMillisec
                            searchString = _tmpSearchString
                            details = _tmpDetails
                            name = _tmpName
                        }
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    statement.close()
                }
            }

            4 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription =
                    "price text"
            }

            5 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription =
                    "sound channels toggle buttons"
            }

            6 -> {
                // Plain negation, so 24 becomes -24, while Int.MIN_VALUE overflows back to itself.
                return -(p1 as Int)
            }

            else -> {
                // Slides incoming content up into the container on a spring of stiffness 200f, the
                // value of Spring.StiffnessLow.
                return (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Up,
                    spring(
                        stiffness = 200.0f
                    )
                )
            }
        }
        // Reached only by the anchor and content description branches.
        return Unit
    }
}
