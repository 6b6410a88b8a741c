/*
 * Lists the customer's parking license plates, lets the user pick one as the selected plate, and
 * toggles an edit mode with Change and Done menu items. The adapter is built with the fragment,
 * and its click listener keeps a reference back to the fragment. onViewCreated attaches that
 * adapter to the RecyclerView, registers an items-changed listener and requests the plates from
 * Parking4411Api with a callback that also holds the fragment. The companion helpers switch
 * between the instructions view and the header, and the editMode flag lets the click listener
 * ignore taps while editing.
 */
package nl.talririx.controllers.fragments.parking.general

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import core.app.data.parking.ParkingPreferences
import app.shared.list.listeners.click.ListItemClickListener
import adapter.ListItem
import app.shared.ui.adapters.country.CountryPickerAdapter
import core.app.ui.fragments.parking.licenseplates.GetLicensePlatesSuccess
import core.app.ui.fragments.parking.licenseplates.ShowInstructionsIfEmpty

import java.util.ArrayList

import nl.talririx.R
import nl.talririx.controllers.fragments.base.BaseFragment
import nl.talririx.models.listitems.parking.ParkingLicensePlateListItem
import nl.talririx.services.parking.Parking4411Api
import nl.talririx.views.ParkingLicensePlateInstructions
import nl.talririx.views.settings.SettingsHeaderLayout

import util.android.ui.fragment.navigation.NavigationUtils

class ParkingLicensePlatesOverviewFragment : BaseFragment() {

    private lateinit var changeMenuItem: MenuItem
    private lateinit var doneMenuItem: MenuItem
    private val adapter: CountryPickerAdapter = CountryPickerAdapter()
    /**
     * Set only by enterEditMode and exitEditMode; while true, LicensePlateClickListener ignores
     * every click, so the selection cannot change during editing.
     */
    var editMode = false

    init {
        // The listener gets this fragment so it can read editMode and the fragment's context when
        // a plate is tapped.
        adapter.listItemClickListener = LicensePlateClickListener(adapter, this)
        adapter.q(true)
    }

    /**
     * Fills the lateinit menu fields; the companion helpers read them, so they must run only after
     * this method, or Kotlin throws UninitializedPropertyAccessException.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.action_menu_change_done, menu)
        changeMenuItem = menu.findItem(R.id.menuItemChange)
        doneMenuItem = menu.findItem(R.id.menuItemDone)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call the fragment never receives onCreateOptionsMenu, and the menu fields
        // stay uninitialized.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_parking_license_plates_overview, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each branch shows one of Change and Done and hides the other; returning false for other
        // items leaves them to other handlers.
        when {
            item.itemId == R.id.menuItemChange -> {
                changeMenuItem.isVisible = false
                doneMenuItem.isVisible = true
                enterEditMode()
                return true
            }
            item.itemId == R.id.menuItemDone -> {
                changeMenuItem.isVisible = true
                doneMenuItem.isVisible = false
                exitEditMode()
                return true
            }
            else -> return false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val parkingLicensePlateRecyclerView = requireView().findViewById<RecyclerView>(R.id.licensePlateRecyclerView)

        val rLayoutManager = LinearLayoutManager(view.context)
        parkingLicensePlateRecyclerView.layoutManager = rLayoutManager
        parkingLicensePlateRecyclerView.adapter = adapter
        parkingLicensePlateRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // With no item animator, the per-index refreshes during edit mode redraw rows without
        // change animations.
        parkingLicensePlateRecyclerView.itemAnimator = null

        // do not keep recycled view holders of view type 33
        parkingLicensePlateRecyclerView.recycledViewPool.setMaxRecycledViews(33, 0)

        // Registered before the plates are requested, so the listener is already in place when the
        // callback fills the list.
        adapter.itemsChangedListener = ShowInstructionsIfEmpty(this, view.context)

        Parking4411Api.getLicensePlatesForCustomer(view.context,
                callback = GetLicensePlatesSuccess(this, view.context))

        val addLicensePlateBtnTextView = requireView().findViewById<TextView>(R.id.addLicensePlateBtn)
        addLicensePlateBtnTextView.setOnClickListener {
            // The add button passes the country-selection action id and an empty argument Bundle
            // to this fragment's nav controller.
            NavigationUtils.findNavController(this).f(R.id.action_licensePlateSelectCountryFragment, Bundle(), null)
        }
    }

    override fun getScreenTitle(): String {
        return getString(R.string.add_license_plate_action)
    }

    private fun enterEditMode() {
        editMode = true
        val addLicensePlateBtnTextView = requireView().findViewById<TextView>(R.id.addLicensePlateBtn)
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // editing.
        addLicensePlateBtnTextView.visibility = View.INVISIBLE
        // Items that are not ParkingLicensePlateListItem are skipped by the safe cast, but their
        // index is still passed to adapter.e.
        for (listItem in adapter.items.withIndex()) {
            (listItem.value as? ParkingLicensePlateListItem)?.inEditState = true
            adapter.e(listItem.index)
        }
    }

    private fun exitEditMode() {
        editMode = false
        val addLicensePlateBtnTextView = requireView().findViewById<TextView>(R.id.addLicensePlateBtn)
        addLicensePlateBtnTextView.visibility = View.VISIBLE
        for (listItem in adapter.items.withIndex()) {
            (listItem.value as? ParkingLicensePlateListItem)?.inEditState = false
            adapter.e(listItem.index)
        }
    }

    companion object {

        /**
         * On an empty list nothing happens; otherwise the first plate is marked selected and its
         * number and country are saved, without notifying the adapter.
         */
        fun selectFirstItem(fragment: ParkingLicensePlatesOverviewFragment, context: Context,
                            list: ArrayList<ParkingLicensePlateListItem>) {
            val firstItem = list.firstOrNull()
            if (firstItem != null) {
                firstItem.selectedState = true
                ParkingPreferences.saveSelectedLicensePlate(context, firstItem.parkingLicensePlate.number, firstItem.parkingLicensePlate.country)
            }
        }

        /**
         * Hides the instructions, shows the header and the Change item, and leaves the Done item
         * and the add button as they were.
         */
        fun showHeader(fragment: ParkingLicensePlatesOverviewFragment) {
            fragment.requireView().findViewById<ParkingLicensePlateInstructions>(R.id.licensePlateInstructionsView).apply {
                visibility = View.GONE
            }

            fragment.requireView().findViewById<SettingsHeaderLayout>(R.id.licensePlateHeader).apply {
                visibility = View.VISIBLE
            }
            // A companion object can reach the private menu fields of the fragment passed in.
            fragment.changeMenuItem.isVisible = true
        }

        /**
         * Hides both menu items, so edit mode cannot be entered while the instructions are shown.
         */
        fun showInstructionsView(fragment: ParkingLicensePlatesOverviewFragment) {
            fragment.requireView().findViewById<ParkingLicensePlateInstructions>(R.id.licensePlateInstructionsView).apply {
                visibility = View.VISIBLE
            }

            fragment.requireView().findViewById<SettingsHeaderLayout>(R.id.licensePlateHeader).apply {
                visibility = View.GONE
            }

            fragment.requireView().findViewById<TextView>(R.id.addLicensePlateBtn).apply {
                visibility = View.VISIBLE
            }
            fragment.changeMenuItem.isVisible = false
            fragment.doneMenuItem.isVisible = false
        }
    }

    class LicensePlateClickListener(private val adapter: CountryPickerAdapter,
                                    private val fragment: ParkingLicensePlatesOverviewFragment) : ListItemClickListener<ListItem> {
        override fun onListItemClicked(listItem: ListItem) {
            val licensePlateListItem = listItem as? ParkingLicensePlateListItem
            // Taps on non-plate items, on the plate that is already selected, or during edit mode
            // leave the selection and the saved preference unchanged.
            if (licensePlateListItem == null || licensePlateListItem.selectedState || fragment.editMode) {
                return
            }

            // deselect the currently selected license plate, if any
            val selectedListItem = (adapter.items as? MutableList<ParkingLicensePlateListItem>)?.firstOrNull {
                it.selectedState
            }

            // Clearing the old selection first keeps at most one plate selected. Example: A
            // selected, B tapped: A becomes false, B becomes true, and B's number and country are
            // saved.
            selectedListItem?.selectedState = false
            licensePlateListItem.selectedState = true
            // When the fragment is detached, context is null and nothing is saved, but the
            // in-memory selection has still changed.
            fragment.context?.let {
                ParkingPreferences.saveSelectedLicensePlate(it, licensePlateListItem.parkingLicensePlate.number, licensePlateListItem.parkingLicensePlate.country)
            }
            adapter.a_4.b()
        }
    }
}
