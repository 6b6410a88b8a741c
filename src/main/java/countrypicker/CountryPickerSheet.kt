/*
 * Shows a bottom sheet listing countries sorted by display name, marks the selected one and
 * scrolls near it. Picking a country reports it to countrySelectedListener, stores it as
 * selectedCountry and rebuilds the list so the mark moves.
 */
package countrypicker

import adapters.BaseListItemAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nl.talririx.fmcore.controllers.bottomsheets.base.BaseBottomSheet
import app.callback.ValueHandler
import callbacks.ChooserCallback
import kotlin.math.max
import list.ListItemInfo
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.models.listitems.country.CountryPickerListItem

class CountryPickerSheet : BaseBottomSheet() {

    var countrySelectedListener: ChooserCallback? = null
    /**
     * Created on first use in bindContent and reused when the list is rebuilt.
     */
    private val adapter = lazy { BaseListItemAdapter() }
    override fun getLayoutResId() = R.layout.bottom_sheet_country_picker

    /**
     * 37 is filtered out of the list, so by default nothing is marked and find yields null.
     */
    var selectedCountry = 37

    override fun bindContent(view: View) {
        val items = buildCountryItems()
        adapter.value.apply {
            setHasStableIds(true)
            setListItems(items)
            applyDecoration()
            listener = itemSelectionListener
        }

        view.findViewById<RecyclerView>(R.id.countryRecyclerView).apply {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
            adapter = this@CountryPickerSheet.adapter.value

            // Scroll two items before our selected one
            val scrollTo = items.find { it.country == selectedCountry }
            // Index 5 scrolls to 3; a missing item gives indexOf -1, so max clamps it to 0.
            scrollToPosition(max(0, items.indexOf(scrollTo) - 2))
        }
    }

    /**
     * Only CountryPickerListItem rows react; the listener fires before the new selection is
     * stored.
     */
    private val itemSelectionListener = object : ValueHandler<ListItemInfo> {
        override fun handle(listItem: ListItemInfo) {
            if (listItem is CountryPickerListItem) {
                countrySelectedListener?.invoke(listItem.country)

                selectedCountry = listItem.country

                // Update our list
                val items = buildCountryItems()
                // Rebuilt from scratch so the previous item loses its mark and the new one gains
                // it.
                adapter.value.setListItems(items)
            }
        }
    }

    private fun buildCountryItems() = ArrayList(
        UserCountries.getAllCountries()
            // Country 37 is not listed
            .filterNot { it == 37 }
            .map { countryId -> CountryPickerListItem(countryId, selectedCountry == countryId) }
            .sortedWith(CountryNameComparator())
    )

    class CountryNameComparator : Comparator<CountryPickerListItem> {
        override fun compare(one: CountryPickerListItem, other: CountryPickerListItem): Int {
            val itemOne = one.countryDisplayName
            val itemTwo = other.countryDisplayName
            // compareValues uses the names' natural order, placing a null name first.
            return compareValues(itemOne, itemTwo)
        }
    }
}
