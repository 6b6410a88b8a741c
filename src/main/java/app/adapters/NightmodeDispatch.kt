/*
 * Routes one untyped argument to one of nine actions, chosen by an integer kind: 0 to 7 have their
 * own branches, and any other value goes to the geohash update. Most branches update a view, a
 * view model or a fragment, or launch a coroutine, and then return Unit. Kind 3 differs: it runs a
 * query on the connection passed in p1 and returns the matching rows as a list of
 * PoliceHotspotDto. Each branch casts target and p1 to the types it needs, so a mismatched pair
 * throws ClassCastException when invoked.
 */
package app.adapters

import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.viewModelScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import nl.talririx.databinding.ActivityHudBinding as HudBindingHolder
import app.coroutines.CoroutineLauncher
import app.geohash2.RelevantGeoHashManager
import app.geohash2.RelevantGeoHashUpdateCoroutine
import app.location.ActionRunner
import app.map2.MapFragment
import app.util.setVisibilityState
import di.WarningLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging2.AppLogger
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.views.nightmode.NightmodeSliderView
import police.hotspot.PoliceHotspotDto
import settings.advanced.ExtraSettingsViewModel
import settings.advanced.ExtraSettingsViewModel.UiEvent
import settings.sound.AudioDuckingUpdate
import settings.sound.SoundViewModel
import smiley.SmileyState
import smiley.SmileyViewModel

/**
 * The pair of target and kind is fixed at construction and decides what every call does.
 */
class NightmodeDispatch(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (target as NightmodeSliderView).applyNightmode(p1 as Boolean)
            }

            1 -> {
                val viewModel = target as ExtraSettingsViewModel
                // copy keeps every other field of the current state and replaces only the event,
                // so the new state value carries the unlock request.
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    event = UiEvent.UnlockingOptionsRequested
                )
            }

            2 -> {
                (target as ActionRunner).invoke()
            }

            // Here target is the geohash prefix and p1 is an open SQLite connection, and the
            // return value is the query result instead of Unit.
            3 -> {
                val geohash = target as String
                val conn = p1 as SQLiteConnection
                // The bound value is joined with '%', which makes this a prefix match. For
                // example, "u17" matches a deepGeoHash of "u17abc" but not one of "xu17".
                val sql =
                    "SELECT * FROM calviNo WHERE deepGeoHash LIKE ? || '%'"
                // use closes the prepared statement even when a column lookup or a row read
                // throws.
                return conn.prepare(sql).use { stmt ->
                    stmt.bindText(1, geohash)
                    // Column positions are looked up once, before any row is stepped. A missing
                    // column throws at this point.
                    val _columnIndexOfId =
                        getColumnIndexOrThrow(stmt, "id")
                    val _columnIndexOfLatitude =
                        getColumnIndexOrThrow(stmt, "latitude")
                    val _columnIndexOfLongitude =
                        getColumnIndexOrThrow(stmt, "longitude")
                    val _columnIndexOfBearing1 =
                        getColumnIndexOrThrow(stmt, "bearing1")
                    val _columnIndexOfBearing2 =
                        getColumnIndexOrThrow(stmt, "bearing2")
                    val _columnIndexOfCity =
                        getColumnIndexOrThrow(stmt, "city")
                    val _columnIndexOfDirectionText =
                        getColumnIndexOrThrow(stmt, "directionText")
                    val _columnIndexOfRoad =
                        getColumnIndexOrThrow(stmt, "road")
                    val _columnIndexOfCountry =
                        getColumnIndexOrThrow(stmt, "country")
                    val _columnIndexOfGeoHash =
                        getColumnIndexOrThrow(stmt, "geoHash")
                    val _columnIndexOfDeepGeoHash =
                        getColumnIndexOrThrow(stmt, "deepGeoHash")
                    val _columnIndexOfHmp =
                        getColumnIndexOrThrow(stmt, "hmp")
                    val _columnIndexOfCount =
                        getColumnIndexOrThrow(stmt, "count")
                    // Each step() moves to the next row and returns false once the rows run out,
                    // so a query with no matches yields an empty list.
                    buildList {
                        while (stmt.step()) {
                            // id, latitude, longitude, geoHash, deepGeoHash, country and count are
                            // read without null checks. country and count are narrowed from Long
                            // with toInt, which keeps only the low 32 bits.
                            val _item: PoliceHotspotDto =
                                PoliceHotspotDto(
                                    id = stmt.getText(
                                        _columnIndexOfId
                                    ),
                                    latitude = stmt.getDouble(
                                        _columnIndexOfLatitude
                                    ),
                                    longitude = stmt.getDouble(
                                        _columnIndexOfLongitude
                                    ),
                                    bearing1 = if (stmt.isNull(
                                            _columnIndexOfBearing1
                                        )
                                    ) {
                                        // SQL NULL in bearing1 becomes null. Without the isNull
                                        // check, getDouble would read it as 0.0, which is a real
                                        // bearing.
                                        null
                                    } else {
                                        stmt.getDouble(
                                            _columnIndexOfBearing1
                                        )
                                    },
                                    bearing2 = if (stmt.isNull(
                                            _columnIndexOfBearing2
                                        )
                                    ) {
                                        null
                                    } else {
                                        stmt.getDouble(
                                            _columnIndexOfBearing2
                                        )
                                    },
                                    city = if (stmt.isNull(
                                            _columnIndexOfCity
                                        )
                                    ) {
                                        // Nullable text columns follow the same rule: NULL becomes
                                        // null instead of going to getText.
                                        null
                                    } else {
                                        stmt.getText(
                                            _columnIndexOfCity
                                        )
                                    },
                                    directionText = if (stmt.isNull(
                                            _columnIndexOfDirectionText
                                        )
                                    ) {
                                        null
                                    } else {
                                        stmt.getText(
                                            _columnIndexOfDirectionText
                                        )
                                    },
                                    road = if (stmt.isNull(
                                            _columnIndexOfRoad
                                        )
                                    ) {
                                        null
                                    } else {
                                        stmt.getText(
                                            _columnIndexOfRoad
                                        )
                                    },
                                    country = stmt.getLong(
                                        _columnIndexOfCountry
                                    ).toInt(),
                                    geoHash = stmt.getText(
                                        _columnIndexOfGeoHash
                                    ),
                                    deepGeoHash = stmt.getText(
                                        _columnIndexOfDeepGeoHash
                                    ),
                                    hmp = if (stmt.isNull(
                                            _columnIndexOfHmp
                                        )
                                    ) {
                                        // hmp may be NULL and is mapped to null, the same way as
                                        // the bearings.
                                        null
                                    } else {
                                        stmt.getDouble(
                                            _columnIndexOfHmp
                                        )
                                    },
                                    count = stmt.getLong(
                                        _columnIndexOfCount
                                    ).toInt()
                                )
                            // Rows are added in the order SQLite returns them, since the query has
                            // no ORDER BY.
                            add(_item)
                        }
                    }
                }
            }

            4 -> {
                val viewModel = target as SoundViewModel
                val enabled = p1 as Boolean
                // The ducking update runs in viewModelScope, so it is cancelled when the view
                // model is cleared.
                viewModel.viewModelScope.launch(
                    block = AudioDuckingUpdate(viewModel, enabled, null)
                )
            }

            5 -> {
                val viewModel = target as SmileyViewModel
                val newwarningLevel = p1 as WarningLevel
                // A repeated level does nothing, so the same level reported twice produces no
                // second log or state change.
                if (viewModel.warningLevel != newwarningLevel) {
                    viewModel.warningLevel = newwarningLevel

                    // Example: NO_WARNING, then WARNING, then WARNING_LONG sets NO_SIGNAL twice,
                    // because WARNING_LONG differs from WARNING even though both map to NO_SIGNAL.
                    // Any other level is stored but leaves the smiley state unchanged.
                    when (newwarningLevel) {
                        WarningLevel.WARNING, WarningLevel.WARNING_LONG -> {
                            AppLogger.log(
                                "Smiley",
                                "Signal is lost (DataWarning)"
                            )
                            viewModel.setState(SmileyState.NO_SIGNAL)
                        }

                        WarningLevel.NO_WARNING -> {
                            AppLogger.log(
                                "Smiley",
                                "Signal is back (DataWarning)"
                            )
                            viewModel.setState(SmileyState.NO_SIGNAL_BACK)
                        }

                        else -> Unit
                    }
                }
            }

            6 -> {
                val offset = p1 as Offset
                val fragment = target as MapFragment
                // The offset is stored before the callback runs, so the callback sees the new
                // value.
                fragment.pinTouchOffset = offset
                fragment.onPinTouchOffsetChanged()
            }

            7 -> {
                // A null p1 throws at the !! below.
                val isVisible = p1 as Boolean?

                setVisibilityState(
                    view = (target as HudBindingHolder).hudLayout,
                    isVisible = isVisible!!,
                    false
                )
            }

            else -> {
                // Every kind not matched above arrives here, including 8, larger values and
                // negative values.
                val manager = target as RelevantGeoHashManager
                val hash = p1 as GeoHash

                // Only update if geohash is changed
                if (!manager.currentGeoHash.equals(
                        hash
                    )
                ) {
                    // The new hash is recorded before the coroutine launches, so the same hash
                    // arriving again before the update finishes is skipped by the check above.
                    manager.currentGeoHash = hash
                    // The update runs on Dispatchers.Default, off the caller's thread.
                    CoroutineLauncher.launchIn(
                        Dispatchers.Default,
                        RelevantGeoHashUpdateCoroutine(manager, hash, null)
                    )
                }
            }
        }

        // Every branch except kind 3 ends here and returns Unit.
        return Unit
    }
}
