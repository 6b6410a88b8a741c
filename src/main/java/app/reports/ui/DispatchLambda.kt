/*
 * Holds seven unrelated actions behind one single-argument function type. The kind given at
 * construction picks a branch of invoke, which casts first, second and the call argument to the
 * types that branch needs. Kinds 1, 3 and 4 treat the argument as a SQLiteConnection and return a
 * query result. Kinds 0, 2 and 5, and every other value, run for their effects and return Unit. No
 * cast is checked beforehand, so pairing a kind with values of other types fails at run time
 * inside invoke, and any kind outside 0 to 5 runs the destination footer branch.
 */
package app.reports.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.result.ActivityResult
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import androidx.room.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import app.binding.BindingHolder
import app.binding.MainScreenBinding
import app.dashboard2.DashboardFragment
import app.location.cache.RoadWarningState
import app.main.ui.DestinationPopupClickListener
import app.navigation4.SettingsDestination
import app.notification.SmileyPictureLoader
import avgspeed.storage.AvgSpeedCheckEntity
import com.google.gson.Gson
import nl.talririx.R
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.local_notifications.data.local.dao.ScheduledNotificationsDao_Impl
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao_Impl
import settings.general.SettingsHomeViewModel
import settings.AppSettings
import app.util.navigateToRoute

/** Shared callback; [kind] selects the action that runs with [first] and [second]. */
class DispatchLambda(
  val kind: Int,
  val first: Any?,
  val second: Any?,
) : (Any?) -> Any? {
  /**
   * Branches on kind once per call. Branches that produce a value return it directly; the rest
   * fall through to the final return of Unit.
   */
  override operator fun invoke(p: Any?): Any? {
    when (kind) {
      0 -> {
        // Hands the chosen country to first, then runs second, always in that order.
        p as Country
        (first as (Country) -> Unit)(p)
        (second as () -> Unit)()
      }
      1 -> {
        val list = second as List<*>
        val connection = p as SQLiteConnection
        // Delegates to the license plate DAO with the list held in second and the connection
        // passed in, and returns whatever that call yields.
        return LicensePlateDao_Impl.executeWithList(first as LicensePlateDao_Impl, list, connection)
      }
      2 -> {
        p as ActivityResult
        val fragment = first as DashboardFragment
        val viewModel = fragment.refreshViewModel
        // The settings write below uses the ComposeView's context, while the picture save uses the
        // fragment's context.
        val context = (second as ComposeView).getContext()
        var sBitmap: Bitmap? = null
        // Any other result code leaves sBitmap null, so nothing is saved and no setting changes.
        if (p.resultCode == Activity.RESULT_OK) {
          // A RESULT_OK result without data or without the "cropped" byte array extra throws a
          // NullPointerException here.
          val croppedBytes = p.data!!.getByteArrayExtra("cropped")!!
          sBitmap = BitmapFactory.decodeByteArray(croppedBytes, 0, croppedBytes.size)
          val ctx = fragment.context!!
          // Undecodable bytes delete the stored file; otherwise its centred square is stored,
          // scaled, as the smiley picture. sBitmap stays null then, so the settings below are skipped.
          SmileyPictureLoader.saveSmileyPicture(ctx, sBitmap)
        }
        if (sBitmap != null) {
          // Marks the smiley widget as using the custom picture and publishes the decoded bitmap
          // through the view model's pendingImage.
          AppSettings.smileyWidget.putString(context, "CUSTOM")
          viewModel.pendingImage.value = sBitmap
        }
      }
      3 -> {
        val sql = first as String
        val args2 = second as List<*>
        val connection = p as SQLiteConnection
        // Prepares the query text held in first; the finally block closes the statement whether
        // binding, stepping or parsing succeeds or throws.
        val stmt = connection.prepare(sql)
        return try {
          // SQLite bind positions start at 1, so the first list entry fills the first placeholder;
          // every entry must be a String.
          var i = 1
          for (item in args2) {
            stmt.bindText(i, item as String)
            ++i
          }
          // Columns are found by name, so the query may return them in any order, but a missing
          // column throws before any row is read.
          val idx0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id")
          val idx1 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "polylineJson")
          val idx2 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "latitude")
          val idx3 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "longitude")
          val idx4 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "bearing1")
          val idx5 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "bearing2")
          val idx6 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "city")
          val idx7 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "directionText")
          val idx8 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "road")
          val idx9 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "country")
          val idx10 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "roadType")
          val idx11 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lengthInMeters")
          val idx12 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "maxSpeedDay")
          val idx13 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "maxSpeedNight")
          val idx14 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "avgSpeedIsRelevant")
          val idx15 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "segmentsJson")
          val idx16 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "geoHash")
          val idx17 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "geoHashes")
          val _result = ArrayList<AvgSpeedCheckEntity>()
          // Each step moves to the next row and the loop ends when no rows remain, so a query with
          // no matches gives an empty list.
          while (stmt.step()) {
            val _item_id: String
            _item_id = stmt.getText(idx0)
            val _item_polylineJson: String
            _item_polylineJson = stmt.getText(idx1)
            val _item_latitude: Double
            _item_latitude = stmt.getDouble(idx2)
            val _item_longitude: Double
            _item_longitude = stmt.getDouble(idx3)
            // Columns that may hold NULL are checked first and mapped to null; the other columns
            // are read directly.
            val _item_bearing1: Double?
            if (stmt.isNull(idx4)) {
              _item_bearing1 = null
            } else {
              _item_bearing1 = stmt.getDouble(idx4)
            }
            val _item_bearing2: Double?
            if (stmt.isNull(idx5)) {
              _item_bearing2 = null
            } else {
              _item_bearing2 = stmt.getDouble(idx5)
            }
            val _item_city: String?
            if (stmt.isNull(idx6)) {
              _item_city = null
            } else {
              _item_city = stmt.getText(idx6)
            }
            val _item_directionText: String?
            if (stmt.isNull(idx7)) {
              _item_directionText = null
            } else {
              _item_directionText = stmt.getText(idx7)
            }
            val _item_road: String?
            if (stmt.isNull(idx8)) {
              _item_road = null
            } else {
              _item_road = stmt.getText(idx8)
            }
            val _item_country: Int
            // The country is stored as an integer and narrowed from Long to Int.
            _item_country = stmt.getLong(idx9).toInt()
            val _item_roadType: String?
            if (stmt.isNull(idx10)) {
              _item_roadType = null
            } else {
              _item_roadType = stmt.getText(idx10)
            }
            val _item_lengthInMeters: Float?
            if (stmt.isNull(idx11)) {
              _item_lengthInMeters = null
            } else {
              _item_lengthInMeters = stmt.getDouble(idx11).toFloat()
            }
            val _item_maxSpeedDay: Int?
            if (stmt.isNull(idx12)) {
              _item_maxSpeedDay = null
            } else {
              _item_maxSpeedDay = stmt.getLong(idx12).toInt()
            }
            val _item_maxSpeedNight: Int?
            if (stmt.isNull(idx13)) {
              _item_maxSpeedNight = null
            } else {
              _item_maxSpeedNight = stmt.getLong(idx13).toInt()
            }
            val _item_avgSpeedIsRelevant: Boolean
            val _tmp: Int
            _tmp = stmt.getLong(idx14).toInt()
            // Any non-zero stored value counts as true, e.g. 1 or 2 gives true and 0 gives false.
            if (_tmp != 0) {
              _item_avgSpeedIsRelevant = true
            } else {
              _item_avgSpeedIsRelevant = false
            }
            val _item_segmentsJson: String
            _item_segmentsJson = stmt.getText(idx15)
            // The segments column holds a JSON array of strings, which Gson parses into a list,
            // e.g. ["a","b"] becomes a two-element list.
            val _item_segments: List<String>
            _item_segments =
              Gson().fromJson(_item_segmentsJson, Array<String>::class.java).toList()
            val _item_geoHash: String
            _item_geoHash = stmt.getText(idx16)
            val _item_geoHashesJson: String
            _item_geoHashesJson = stmt.getText(idx17)
            // Stored in the same JSON string-array form as the segments column and parsed the same
            // way.
            val _item_geoHashes: List<String>
            _item_geoHashes =
              Gson().fromJson(_item_geoHashesJson, Array<String>::class.java).toList()
            _result.add(
              AvgSpeedCheckEntity(
                _item_id,
                _item_polylineJson,
                _item_latitude,
                _item_longitude,
                _item_bearing1,
                _item_bearing2,
                _item_city,
                _item_directionText,
                _item_road,
                _item_country,
                _item_roadType,
                _item_lengthInMeters,
                _item_maxSpeedDay,
                _item_maxSpeedNight,
                _item_avgSpeedIsRelevant,
                _item_segments,
                _item_geoHash,
                _item_geoHashes,
              )
            )
          }
          // The filled list is the value of the try expression and so the value returned from
          // invoke.
          _result
        } finally {
          stmt.close()
        }
      }
      4 -> {
        p as SQLiteConnection
        // Delegates to the scheduled notifications DAO with the string in first and returns its
        // result.
        return ScheduledNotificationsDao_Impl.executeWithString(
          first as String,
          second as ScheduledNotificationsDao_Impl,
          p,
        )
      }
      5 -> {
        // Tells the settings view model about the chosen destination before moving the
        // NavHostController to the route named by its key.
        p as SettingsDestination
        (first as SettingsHomeViewModel).navigateTo(p)
        val destinationViewModel = second as NavHostController
        destinationViewModel.navigateToRoute(p.getKey())
      }
      else -> {
        // The argument may be null; the footer then shows an empty title and an empty subtitle.
        val destination = p as Destination?
        val activity = first as MainActivity
        val REQUEST_CODE_MAIN = MainActivity.REQUEST_CODE_MAIN
        // Home and work destinations show the shared localized labels instead of their own names;
        // any other destination uses its own name.
        val destinationName =
          if (destination == null) null
          else if (destination.isHomeDestination()) activity.getString(R.string.common_home)
          else if (destination.isWorkDestination()) activity.getString(R.string.common_work)
          else destination.name
        val footerSection = second as BindingHolder
        // A null name falls back to the location name, then to an empty string, e.g. a non-home,
        // non-work destination without a name shows its location name.
        footerSection.titleView.text =
          if (destinationName == null) (destination?.locationName ?: "")
          else destinationName
        footerSection.subtitleView.text = destination?.details ?: ""
        val binding = activity.binding as MainScreenBinding
        // The icon follows the view model's selected destination, not the destination passed in,
        // so the two may differ.
        var currentDestination = activity.mainViewModel.selectedDestination
        val holder = binding.footerSection
        val imageViewPopup = holder.iconView
        // Home or work gives the dots icon and a favourite gives the filled favourite icon.
        // Everything else, including no selection, gives the empty favourite icon.
        val iconResId =
          if (currentDestination != null) {
              if (currentDestination.isHomeOrWorkDestination()) R.drawable.ic_dots
              else if (currentDestination.isFavorite()) R.drawable.ic_favorite_selected
              else null
            } else null
        imageViewPopup.setImageResource(
          iconResId ?: R.drawable.ic_favorite_unselected
        )
        // The gray tint is set only for a home or work selection while
        // RoadWarningState.hmpAlerting is false; every other case clears any tint left from an
        // earlier call.
        if (currentDestination == null) {
          imageViewPopup.clearColorFilter()
        } else if (currentDestination.isHomeOrWorkDestination() && !RoadWarningState.hmpAlerting) {
          imageViewPopup.setColorFilter(ContextCompat.getColor(activity, R.color.fmx_gray_900))
        } else {
          imageViewPopup.clearColorFilter()
        }
        // The listener receives the selection read above together with the activity and the footer
        // holder.
        imageViewPopup.setOnClickListener(
          DestinationPopupClickListener(currentDestination, activity, holder)
        )
      }
    }
    return Unit
  }
}
