/*
 * Chooses one of five unrelated callbacks by the constructor id. Each callback casts the captured
 * context and the single argument to the types that branch expects, so a mismatched id and
 * argument throws a ClassCastException. Branch 0 returns a database query result, and the other
 * branches act on UI objects and return Unit. The trip branch draws start and destination markers,
 * the full GPS path and one marker set per event onto the fragment's overlay.
 */
package app.actions2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.sqlite.SQLiteConnection
import app.ui.listeners.ParkingDialog
import app.briberex.isSpeeding
import app.briberex.parse
import app.util.isNotEmpty
import app.geometry.PolylineUtils2
import app.trip.edit.TripDetailMapFragment
import app.dispatch3.MapOverlayManager
import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.parking.data.database.location.location.LocationDao_Impl
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.views.overlay.OverlayMenuLayout

// Runs one of several lambda bodies, selected by id, against the captured object.
class ContextActionLambda(val context:Any?,val id:Int):Function1<Any?,Any?>{
	/**
	 * Any id other than 0 to 3 falls into the else branch, so id 4, or 99, moves keyboard focus.
	 */
	override fun invoke(p1:Any?):Any?{
		when(id){
			0->{
				return LocationDao_Impl.queryByKey(context as String,p1 as SQLiteConnection)
			}
			1->{
				// The cast also throws on null. True tints the icon opaque white (ARGB 0xFFFFFFFF)
				// and false tints it opaque black.
				p1 as Boolean
				(context as OverlayMenuLayout).binding.icon.setColorFilter(if(p1) 0xFFFFFFFF.toInt() else 0xFF000000.toInt())
				return Unit
			}
			2->{
				p1 as FMTrip?
				if(p1!=null&&p1.gpsPath.isNotEmpty()){
					context as TripDetailMapFragment
					context.simpleOverlay.addMarker("start",p1.gpsPath.first().latitude,p1.gpsPath.first().longitude,MapOverlayManager.OverlayAnchor.BOTTOM)
					context.simpleOverlay.addMarker("destination",p1.gpsPath.last().latitude,p1.gpsPath.last().longitude,MapOverlayManager.OverlayAnchor.BOTTOM)
					val pathOverlay=context.simpleOverlay
					val pathTargets=p1.gpsPath.map { Target(it.latitude, it.longitude) }
					// The path id is read from nextPathId and then incremented, so each added path
					// gets a fresh id. Redraw comes after the add so the new path is included.
					pathOverlay.paths.add(
						MapOverlayManager.OverlayPath(
							pathOverlay.nextPathId++,
							pathTargets,
						)
					)
					pathOverlay.redraw()
					// Events sharing a timestamp are reduced to the first one, so duplicates get a
					// single marker. A null event list skips the loop.
					p1.galbeZoEvents?.distinctBy { it.timestamp }?.forEach { event ->
						when (event.galbeZoType.parse()) {
							FMTrip.GalbeZoType.GALBEZO -> context.simpleOverlay.addMarker(
								id = if (event.isSpeeding()) "galbezoExplenationMark" else "galbezo",
								lat = event.latitude,
								lng = event.longitude,
								anchor = MapOverlayManager.OverlayAnchor.BOTTOM,
							)
							FMTrip.GalbeZoType.SPEEDCAM -> context.simpleOverlay.addMarker(
								id = if (event.isSpeeding()) "speedcamExplenationMark" else "speedcam",
								lat = event.latitude,
								lng = event.longitude,
								anchor = MapOverlayManager.OverlayAnchor.BOTTOM,
							)
							// The decoded trajectory gets a marker at both ends plus a polyline
							// through every point. It must hold at least one point, since first()
							// and last() throw on an empty list.
							FMTrip.GalbeZoType.AVG_SPEED_CHECK -> PolylineUtils2.decodePolyline(event.trajectory).let { list ->
								context.simpleOverlay.addMarker(
									id = if (event.isSpeeding()) "avgSpeedCheckExplenationMark" else "avgSpeedCheck",
									lat = list.first().latitude,
									lng = list.first().longitude,
									anchor = MapOverlayManager.OverlayAnchor.BOTTOM,
								)
								context.simpleOverlay.addMarker(
									id = if (event.isSpeeding()) "avgSpeedCheckExplenationMark" else "avgSpeedCheck",
									lat = list.last().latitude,
									lng = list.last().longitude,
									anchor = MapOverlayManager.OverlayAnchor.BOTTOM,
								)
								context.simpleOverlay.addPolyline(list.map { Target(it.latitude, it.longitude) })
							}
						}
					}
				}
				return Unit
			}
			3->{
				p1 as ParkingDialog
				(context as MainActivity).intent.removeExtra("Parking4411TransactionSummary")
				context.windowAnimationPending=true
				p1.cancel()
				return Unit
			}
			else->{
				p1 as KeyboardActionScope
				(context as FocusManager).moveFocus(FocusDirection.Next)
				return Unit
			}
		}
	}
}
