/*
 * Shows a bottom sheet where the user types a destination search and picks one result. Each query
 * from the search layout goes to the view model through execute while the sheet shows a spinner.
 * Results come back on the view model's eventFlow, and a lifecycle-bound collector turns them into
 * list items or an empty message. Tapping a result reaches handle through the adapter listener,
 * which hides the keyboard, passes the Destination to onDestinationSelected and dismisses. The
 * view binding is assembled by hand from the layout's children.
 */
package app.talvera.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.base.ui.BaseBottomSheetFragment
import app.binding.SearchListBinding
import app.callback.ValueHandler
import app.util.dpToPxInt
import coroutines.launchOn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import lifecycleflow.LifecycleFlowCollector
import list.ListItemInfo
import adapters.BaseListItemAdapter
import nl.talririx.R
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.views.ModalRecyclerView
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeImageView
import nl.talririx.models.listitems.destination.DestinationListItem
import nl.talririx.views.SearchLayout

class DestinationBottomSheet :
    HiltBaseFragment<SearchListBinding>(),
    ValueHandler<ListItemInfo> {

    /**
     * Scoped to this fragment by viewModels, so each sheet instance has its own search state.
     */
    val viewModel by viewModels<EventViewModel>()
    val adapter = BaseListItemAdapter()
    @JvmField var onDestinationSelected: (Destination) -> Unit = {}

    override fun inflateBinding(inflater: LayoutInflater): SearchListBinding {
        val view = inflater.inflate(R.layout.fragment_talvera_destination, null, false)
        // Id of the first child that could not be found, reported in the exception below
        var missingId = R.id.closeIcon
        // missingId is advanced just before each lookup, so a null lookup leaves that child's id
        // for the exception. For example, if closeIcon is found but loader is not, the message
        // names loader.
        val closeIcon = ViewBindings.findChildViewById<NightmodeImageView>(view, R.id.closeIcon)
        if (closeIcon != null) {
            missingId = R.id.loader
            val loader = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loader)
            if (loader != null) {
                missingId = R.id.navigateToRecyclerView
                val recyclerView = ViewBindings.findChildViewById<ModalRecyclerView>(view, R.id.navigateToRecyclerView)
                if (recyclerView != null) {
                    missingId = R.id.noResultTextView
                    val noResultTextView = ViewBindings.findChildViewById<TextView>(view, R.id.noResultTextView)
                    if (noResultTextView != null) {
                        missingId = R.id.searchFieldSeparator
                        val separator = ViewBindings.findChildViewById<View>(view, R.id.searchFieldSeparator)
                        if (separator != null) {
                            missingId = R.id.searchLayout
                            val searchLayout = ViewBindings.findChildViewById<SearchLayout>(view, R.id.searchLayout)
                            if (searchLayout != null) {
                                // Reached only when all six children exist; the root view is cast
                                // to NightmodeConstraintLayout.
                                return SearchListBinding(
                                    view as NightmodeConstraintLayout,
                                    closeIcon,
                                    loader,
                                    recyclerView,
                                    noResultTextView,
                                    separator,
                                    searchLayout
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun handle(listItem: ListItemInfo) {
        when (listItem) {
            is DestinationListItem -> {
                val searchView: View = binding.searchBar.searchText
                // Hide the keyboard before closing the sheet
                val inputMethodManager =
                    searchView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(searchView.windowToken, 0)
                // The callback runs before dismiss, while the sheet is still attached.
                onDestinationSelected(listItem.destination)
                dismiss()
            }

            else -> {
                // ignore
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appBarHeight = 48.dpToPxInt()
        // Subtracts 48 dp, converted to pixels, from the sheet's current layout height, then
        // reassigns the params so the change is applied.
        bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
            height -= appBarHeight
        }

        binding.iconImage.setOnClickListener {
            dismiss()
        }

        val recyclerView = binding.listView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Setting the listener routes item taps to handle.
        adapter.listener = this
        recyclerView.adapter = adapter
        // Collects the destinations while the view lifecycle is between start and stop
        LifecycleFlowCollector(
            viewLifecycleOwner.lifecycle,
            viewModel.eventFlow,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP
        ) {
            // Each emission first hides the spinner, list and empty text, then shows exactly one
            // of list or empty text. An empty list, which DestinationSearchTask also sends when a
            // search fails, shows the empty text.
            hideLoadingAndResults()
            if (it.isNotEmpty()) {
                binding.listView.visibility = View.VISIBLE
                adapter.setListItems(it.map { destination -> DestinationListItem(destination) })
            } else {
                binding.emptyText.visibility = View.VISIBLE
            }
        }

        launchOn(Dispatchers.Main) {
            // collectLatest cancels the previous block when a newer query arrives, and the isAdded
            // check drops queries once the fragment is detached.
            binding.searchBar.performSearch().collectLatest {
                if (!isAdded) return@collectLatest
                // Starts the search without waiting for it; the result arrives through the
                // collector above, which replaces this spinner.
                viewModel.execute(it)
                hideLoadingAndResults()
                binding.progressBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Resets the three result views to GONE; both the query path and the result path call it
     * before showing their own view.
     */
    fun hideLoadingAndResults() {
        binding.progressBar.visibility = View.GONE
        binding.listView.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
    }
}
