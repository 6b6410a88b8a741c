/*
 * Shows one page of report-type tiles in a grid, and pageIndex picks which list of report types
 * fills the page. The lists come from lazily built providers in the companion, and the first two
 * pages have separate lists for tablets. After onViewCreated registers the fragment as the
 * adapter's listener, handle receives tile clicks and forwards the chosen report type on a shared
 * event bus. pageIndex survives recreation because it is saved in onSaveInstanceState and read
 * back in onCreate, before the view is built. setBinding inflates the page layout and wraps it in
 * a ListScreenBinding, which onViewCreated casts back to reach its views.
 */
package app.report.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import adapters.BaseListItemAdapter
import app.base.ui.BaseViewBindingFragment
import app.binding.ListScreenBinding
import app.bottomsheet2.ReportTypeLambda
import app.callback.ValueHandler
import app.core.DisplayUtils
import app.geo.isPortrait
import app.ui2.ConstantSupplier
import list.ListItemInfo
import nl.talririx.R
import nl.talririx.managers.layout.SpanningGridLayoutManager
import nl.talririx.fmcore.models.enums.ReportType
import nl.talririx.models.listitems.reporthome.ReportHomeTypeListItem
import settings.general.HazardReportTypesProvider
import settings.general.ReportTypeListProvider

/**
 * pageIndex 0 and 1 select the first and second lists, and any other value selects the third;
 * after recreation the saved value replaces the constructor value.
 */
class ReportHomeFragment(
    var pageIndex: Int = 0
) : BaseViewBindingFragment<ViewBinding>(),
    ValueHandler<ListItemInfo> {

    /**
     * One adapter per fragment, attached to the recycler view in onViewCreated; its own
     * decorations are off, and the grid gets its dividers from the two DividerItemDecorations
     * added there.
     */
    val adapter = BaseListItemAdapter().apply {
        decorationsEnabled = false
    }

    /**
     * Only ReportHomeTypeListItem clicks are forwarded; clicks on any other item type are ignored.
     */
    override fun handle(item: ListItemInfo) {
        if (item is ReportHomeTypeListItem) {
            ReportHomeEvents.reportTypeBus.value.send(item.reportType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Recreate previous state
        savedInstanceState?.let {
            // Falls back to page 0 when the bundle has no saved index.
            pageIndex = it.getInt("pageIndex", 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save current state
        outState.putInt("pageIndex", pageIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered before the items are set, so every tile click reaches handle.
        adapter.listener = this

        (binding as ListScreenBinding?)?.also { binding ->
            binding.recyclerView.apply {
                setHasFixedSize(true)

                // Portrait uses 2 columns; landscape uses 4 on tablets and 3 otherwise.
                layoutManager = if(context.isPortrait()) {
                    SpanningGridLayoutManager(
                        context,
                        2,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                }
                else {
                    SpanningGridLayoutManager(
                        context,
                        if (DisplayUtils.isTablet(activity)) 4 else 3,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                }

                // Horizontal divider for grid recyclerview
                DividerItemDecoration(
                    view.context,
                    DividerItemDecoration.HORIZONTAL
                ).apply {
                    ContextCompat.getDrawable(context, R.drawable.list_item_decoration_bottomsheet)?. let {
                        setDrawable(it)
                    }
                }.also {
                    addItemDecoration(it)
                }

                // Vertical divider for grid recyclerview
                DividerItemDecoration(
                    view.context,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    ContextCompat.getDrawable(context, R.drawable.list_item_decoration_bottomsheet_vertical)?. let {
                        setDrawable(it)
                    }
                }.also {
                    addItemDecoration(it)
                }

                adapter = this@ReportHomeFragment.adapter
            }

            // Only the first page keeps the icon image visible.
            if (pageIndex > 0) {
                binding.iconImage.visibility = View.GONE
            }

            // Pages 0 and 1 choose between a tablet list and a phone list; index 2 and up, and any
            // negative index, fall to the third list with no tablet variant.
            val reportTypes = when(pageIndex) {
                0 -> if (DisplayUtils.isTablet(activity)) firstPageTabletTypes.value else firstPageTypes.value
                1 -> if (DisplayUtils.isTablet(activity)) secondPageTabletTypes.value else secondPageTypes.value
                else -> thirdPageTypes.value
            }.let { it as List<ReportType> }.map {
                ReportHomeTypeListItem(
                    it
                )
            }

            // setListItems is given a fresh ArrayList copy of the mapped tiles.
            val reportTypeListItems = ArrayList(reportTypes)

            adapter.setListItems(reportTypeListItems)

            // Scrolls to the last tile, for example to position 5 when the page has 6 report
            // types.
            binding.recyclerView.layoutManager?.scrollToPosition(reportTypeListItems.size - 1)
        }
    }

    /**
     * Looks up the two required children in order, and id follows the lookup, so the exception
     * names whichever child was missing first. The root view is cast to ConstraintLayout, so the
     * layout's root must be one.
     */
    override fun setBinding(layoutInflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_report_viewpager_page, group, false)
        // Remember which required child is looked up, to name it if it is missing
        var id = R.id.reportViewPagerGridRecyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.reportViewPagerGridRecyclerView)
        if (recyclerView != null) {
            id = R.id.sideDecoration
            val sideDecoration = ViewBindings.findChildViewById<ImageView>(view, R.id.sideDecoration)
            if (sideDecoration != null) {
                return ListScreenBinding(view as ConstraintLayout, recyclerView, sideDecoration)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each list sits in a lazy, so its provider runs once, on first access, and the result is
     * shared by every fragment instance.
     */
    companion object {
        /**
         * Exposed to Java callers as a plain static field instead of through a getter.
         */
        @JvmField
        val firstPageTypes = lazy(ReportTypeListProvider(1))

        val secondPageTypes = lazy(HazardReportTypesProvider(1))

        val thirdPageTypes = lazy(ReportTypeLambda(3))

        val firstPageTabletTypes = lazy(ConstantSupplier(2))

        val secondPageTabletTypes = lazy(androidx.sqlite.db.framework.d(3))
    }
}
