/*
 * Builds a scrollable country list for a bottom sheet. createBinding inflates view_select_country
 * and finds its recycler. Then init builds one row per code in countryList, with the display name,
 * the flag, a selected mark when the code equals selectedCode, and a CountrySelectAction. A row
 * click runs bottomSheetCallback first and then selectFlagAction with that row's code. The
 * callback accessors are redirected to bottomSheetCallback, so the base class's close() and
 * callDismissListeners() run it too.
 */
package app.callbacks6

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import adapters.BaseListItemAdapter
import app.binding.NightmodeListBinding
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout
import nl.talririx.managers.AnimationLinearLayoutManager
import nl.talririx.models.listitems.country.CountryActionTextListItem
import nl.talririx.views.nightmode.NightmodeRecyclerView

/**
 * Custom view that displays a list of countries to select from.
 *
 * @property selectFlagAction Receives the country code selected by the user
 * @property countryList List of available country codes
 * @property selectedCode Initially selected country code
 */
class CountrySelectView(
    context: Context, val selectFlagAction: (Int) -> Unit,
    val countryList: List<Int>, private val selectedCode: Int
) : BaseBindingLayout<NightmodeListBinding>(context) {

    /**
     * Holds DefaultCallback(0) until setCallback replaces it, for example with a dismiss of the
     * hosting sheet.
     */
    var bottomSheetCallback: () -> Unit = DefaultCallback(0)
    val adapter = BaseListItemAdapter()
    private val recyclerView: NightmodeRecyclerView

    init {
        val items = mutableListOf<CountryActionTextListItem>()
        items.clear()
        recyclerView = binding.recyclerList
        for (countryCode in countryList) {
            items.add(
                CountryActionTextListItem(
                    UserCountries.getCountryDisplayNameWithOhter(countryCode, context),
                    UserCountries.getFlag(countryCode),
                    selectedCode == countryCode,
                    CountrySelectAction(this, countryCode)
                )
            )
        }
        adapter.setListItems(items)
        recyclerView.run {
            layoutManager = AnimationLinearLayoutManager(this.context)
            // The qualified name is needed because, inside run, adapter means the RecyclerView's
            // own property.
            adapter = this@CountrySelectView.adapter
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    /**
     * The superclass calls this during its own construction, before this class's fields are set.
     * So it may use only context and resources, never adapter, recyclerView or
     * bottomSheetCallback.
     */
    override fun createBinding(): NightmodeListBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.view_select_country, this, false)
        addView(view)
        // When the layout lacks the recycler, construction fails with the resource name in the
        // message.
        val recyclerList = ViewBindings.findChildViewById<NightmodeRecyclerView>(
            view,
            R.id.selectCountryRecylerView
        ) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.selectCountryRecylerView)
        )
        // The cast throws if the layout's root is not a NightmodeLinearLayout.
        return NightmodeListBinding(view as NightmodeLinearLayout, recyclerList)
    }

    override fun getCallback(): () -> Unit = bottomSheetCallback
    override fun setCallback(c: () -> Unit) {
        bottomSheetCallback = c
    }

    override fun getRecyclerView(): RecyclerView = recyclerView
}
