/*
 * Wraps several unrelated callbacks in one Function1 class. kind picks the branch, and first and
 * second are untyped holders whose meaning changes per branch. invoke casts the input and both
 * holders with as-casts, so a kind paired with the wrong argument types throws ClassCastException
 * only when the callback runs. The selection branch rewrites the fragment's adapter rows in place
 * and refreshes the list. It then switches the activity's toolbar, menu, background, message and
 * back-press callback between normal and selection mode.
 */
package app.galvivio

import android.widget.TextView
import app.galvivio.TalveRaDao_Impl as GenerateTripDataDaoImpl
import androidx.browser.customtabs.CustomTabsSession
import androidx.sqlite.SQLiteConnection
import app.notification.CustomTabsHelper
import nl.talririx.R
import nl.talririx.features.talvera.main.TalveRaMainActivity
import nl.talririx.lba.model.LBATextContent
import nl.talririx.models.enums.SignalScreens
import nl.talririx.models.listitems.trip.TripListItem
import nl.talririx.triphistory.domain.model.GenerateTripData
import tripactions.BinIconAction
import tripactions.EditIconAction
import quaradex.TripDetailViewModel
import quaradex.QuaraDexFragment

// `kind` selects the callback: 0 updates trip data, 1 reacts to a selection state,
// 2 forwards a toggle, anything else opens a text content link.
internal class TalveRaCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function1<Any?, Unit> {
  override fun invoke(input: Any?) {
    when (kind) {
      0 -> {
        // first must be the DAO implementation and second the entity to write. The update
        // adapter's handle runs the update on this connection.
        val connection = input as SQLiteConnection
        (first as GenerateTripDataDaoImpl).updateAdapterOfGenerateTripData.handle(connection, second as GenerateTripData)
      }
      1 -> onSelectionStateChanged(input as TripDetailViewModel.SelectionState)
      2 -> {
        val enabled = input as Boolean
        (first as (Boolean) -> Unit).invoke(enabled)
        // Turning the toggle on also passes SPEED_TRAPS with false to second. Turning it off only
        // calls first.
        if (enabled) {
          (second as (SignalScreens, Boolean) -> Unit).invoke(SignalScreens.SPEED_TRAPS, false)
        }
      }
      else -> {
        // The session may be null. first must be the TextView whose context is used both to build
        // the URI and to open the tab.
        val session = input as CustomTabsSession?
        val view = first as TextView
        CustomTabsHelper.openCustomTab(view.context, session, (second as LBATextContent).getUri(view.context))
      }
    }
  }

  private fun onSelectionStateChanged(selectionState: TripDetailViewModel.SelectionState) {
    val fragment = first as QuaraDexFragment
    val adapter = fragment.adapter
    // The trip rows are rewritten where they stand; other rows (date headers, progress) are left untouched.
    for (index in adapter.items.indices) {
      // A row whose trip is null is skipped as well.
      val item = (adapter.items[index] as? TripListItem)?.trip ?: continue
          // isSelected stays null in NORMAL mode, so rebuilt rows carry no selection flag. In any
          // other state, each trip's flag is asked from the overview view model.
          var isSelected: Boolean? = null
          if (selectionState != TripDetailViewModel.SelectionState.NORMAL) {
            isSelected = fragment.overviewViewModel.isTripSelected(item)
          }
          adapter.items.set(index, TripListItem(item, isSelected, fragment))
    }
    // Called once, after every row is replaced, so the whole list redraws instead of individual
    // rows.
    adapter.notifyDataSetChanged()
    // The activity may be null. Then only the list and the back-press callback change, and the
    // toolbar, menu and message stay as they were.
    val activity = second as TalveRaMainActivity?
    when (selectionState) {
      TripDetailViewModel.SelectionState.NORMAL -> {
        if (activity != null) {
          activity.setNavigationIconWithAction(R.drawable.ic_edit, EditIconAction(fragment, 2))
          activity.menu?.findItem(R.id.menu_private)?.setVisible(false)
          activity.menu?.findItem(R.id.menu_business)?.setVisible(false)
          activity.menu?.findItem(R.id.menu_remove)?.setVisible(false)
          activity.animateBackgroundColor(R.color.primaryColor)
          fragment.talveRaViewModel.messageLiveData.value = activity.getString(R.string.trip_logging)
        }
        // A disabled OnBackPressedCallback does not intercept back presses. SELECTION turns it
        // back on below.
        fragment.selectionStateOnBackPressedCallback.isEnabled = false
      }
      TripDetailViewModel.SelectionState.SELECTION -> {
        if (activity != null) {
          activity.animateBackgroundColor(R.color.dark_toolbar_color)
          activity.setNavigationIconWithAction(R.drawable.icon_bin, BinIconAction(fragment, 1))
          activity.menu?.findItem(R.id.menu_private)?.setVisible(true)
          activity.menu?.findItem(R.id.menu_business)?.setVisible(true)
          activity.menu?.findItem(R.id.menu_remove)?.setVisible(true)
          val messageLiveData = fragment.talveRaViewModel.messageLiveData
          val selectedCount = fragment.overviewViewModel.selectedCount()
          // The message depends on the count: 0 gives select_trips, 1 gives selected_one_trip, and
          // 3 gives selected_x_trips filled with "3". selectedCount() is called a second time to
          // build that text.
          messageLiveData.value = when (selectedCount) {
            0 -> activity.getString(R.string.select_trips)
            1 -> activity.getString(R.string.selected_one_trip)
            else -> activity.getString(
                R.string.selected_x_trips,
                fragment.overviewViewModel.selectedCount().toString(),
            )
          }
        }
        fragment.selectionStateOnBackPressedCallback.isEnabled = true
      }
    }
  }
}
