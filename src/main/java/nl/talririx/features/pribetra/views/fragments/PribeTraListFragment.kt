/*
 * Shows a date-filtered, searchable list backed by an activity-scoped PribeTraListViewModel.
 * setBinding inflates the layout and gathers its required child views into one
 * SearchLayoutBinding, which nests the empty-list, error, list and search parts. onViewCreated
 * then fills the Compose list, attaches the date and search listeners, and observes the view
 * model's loading, searching, date, emptiness and calendar state for the life of the view.
 * onResume puts the stored search text back in the field and clears noResults, which
 * onPribeTraSelected sets to true just before it navigates to the detail screen. setupViews
 * switches the screen to the error view.
 */
package nl.talririx.features.pribetra.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.room.k
import androidx.room.n_2
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.ui.BaseViewBindingFragment
import callbacks.DateResetCallback
import app.binding.CalendarBinding
import app.binding.CalendarComposeBinding
import app.binding.SearchLayoutBinding
import app.binding.SimpleButtonBinding
import handlers.LoadingStateObserver
import historylist.FlitsHistoryListContent
import app.pribetra.ui.HistoryLambda
import app.pribetra.ui.SearchTextWatcher
import lambdas.SelectedDateObserver
import nl.talririx.R
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.views.CalendarView
import nl.talririx.views.SearchLayout
import app.callbacks5.RouteCalloutCallback
import app.util.setVisibilityState
import app.obvitra.PribeTraListViewModel
import androidx.navigation.fragment.findNavController
import app.pribetra.ui.PribeTraDetailAction
import app.pribetra.ui.PribeTraRetryListener
import app.util.navigateWithCurrentOptions
import nl.talririx.features.pribetra.models.listitems.PribeTraListItem

/**
 * Lijst met de flitshistorie.
 * Er is een filter op datum. Ook zoeken wordt gefaciliteerd.
 */
class PribeTraListFragment :
    BaseViewBindingFragment<ViewBinding>() {

    override fun getPageTitle(): String =
        getString(R.string.flitshistorie)

    /**
     * activityViewModels scopes this view model to the host activity, so its search text, dates
     * and flags outlive this fragment's view and are shared with other fragments of the same
     * activity.
     */
    val viewModel: PribeTraListViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
        // The nullable cast lets the block be skipped while no binding exists, but a binding of
        // any other type throws a ClassCastException.
        val binding = binding as SearchLayoutBinding?
        binding?.let {
            // setText also reaches the SearchTextWatcher that onViewCreated attached, so restoring
            // the query behaves like typing it.
            it.txtSearch.searchBinding.searchEditText.setText(viewModel.searchText)
        }
        // Pairs with onPribeTraSelected, which sets the flag to true before opening a detail
        // screen, so coming back here clears it.
        viewModel.noResults.value = false
    }

    @CallSuper
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding as SearchLayoutBinding?
        binding?.let {
            it.listView.pribeTraList.apply {
                // The composition is disposed when the fragment's view lifecycle is destroyed, not
                // when the ComposeView is detached, so it follows the fragment's view and not its
                // window attachment.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    FlitsHistoryListContent(viewModel)
                }
            }
        }

        val binding2 = this.binding as SearchLayoutBinding?
        binding2?.let {
            // The list's date picker and the empty view's picker below are separate views, so each
            // needs its own listener.
            it.listView.dateContainer.dateSelectionListener = n_2(this, 2)
        }

        val binding3 = this.binding as SearchLayoutBinding?
        binding3?.let {
            it.emptyListView.dateContainer.dateSelectionListener = DateResetCallback(this, 1)
        }

        val binding4 = this.binding as SearchLayoutBinding?
        binding4?.let {
            it.txtSearch.searchBinding.searchEditText.addTextChangedListener(SearchTextWatcher(this))
        }

        val viewContext = view.context

        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // and is registered anew on the next onViewCreated.
        val binding5 = this.binding as SearchLayoutBinding?
        binding5?.let { v ->
            viewModel.isLoadingState.asLiveData()
                .observe(viewLifecycleOwner, Observer { HistoryLambda(0, v, this)(it) })
            viewModel.isSearchingLive
                .observe(viewLifecycleOwner, Observer { k(v, 2)(it) })
            viewModel.selectedDateLive
                .observe(viewLifecycleOwner, Observer(SelectedDateObserver(2, v, viewContext)))
            // The same LoadingStateObserver type runs again from the isEmpty observer, each time
            // with the current isLoadingLive value.
            viewModel.isLoadingLive
                .observe(viewLifecycleOwner, Observer(LoadingStateObserver(4, this, v)))
            // The list's emptiness is known only once the list has its items, after loading ends.
            viewModel.isEmpty.observe(viewLifecycleOwner, Observer { LoadingStateObserver(4, this, v)(viewModel.isLoadingLive.value) })
            viewModel.calendarConstraintsState
                .observe(viewLifecycleOwner, Observer { RouteCalloutCallback(this, 5)(it) })
        }

    }

    /** Opens the tapped entry's details; noResults is set before the detail screen starts. */
    fun onPribeTraSelected(item: PribeTraListItem) {
        viewModel.noResults.value = true
        findNavController().navigateWithCurrentOptions(PribeTraDetailAction(item))
    }

    /** Hides the empty and list views and shows the error view with its retry button. */
    fun setupViews() {
        val binding = binding as SearchLayoutBinding?
        binding?.let {
            setVisibilityState(
                it.emptyListView.root,
                false,
                false
            )
            setVisibilityState(
                it.listView.root,
                false,
                false
            )
            val errorView = it.errorView
            setVisibilityState(
                errorView.root,
                true,
                false
            )
            // setOnClickListener replaces any earlier listener, so calling setupViews more than
            // once leaves a single retry listener on the button.
            errorView.retryButton.setOnClickListener(PribeTraRetryListener(this, 3))
        }
    }

    override fun setBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // A null parent means the root's layout params are not taken from any container; the
        // fragment framework attaches the returned root view itself.
        val viewRoot = inflater.inflate(R.layout.fragment_flits_history_list, null, false)

        // Each requireChild call fails at inflation with the missing view's resource name, so a
        // layout that lacks an id is caught here rather than later when the view is used.
        val binding_emptyListView = viewRoot.requireChild(R.id.emptyListView)
        val binding_emptyListContentText = binding_emptyListView.requireChild(R.id.contentText)
        val binding_emptyListDateContainer =
            binding_emptyListView.requireChild(R.id.dateContainer) as CalendarView
        val binding_emptyListTopText = binding_emptyListView.requireChild(R.id.topText)
        val topBinding = CalendarBinding(
            binding_emptyListView as ConstraintLayout,
            binding_emptyListDateContainer
        )

        val binding_errorView = viewRoot.requireChild(R.id.errorView)
        val binding_errorViewImage = binding_errorView.requireChild(R.id.icon)
        val binding_errorViewButton = binding_errorView.requireChild(R.id.retryButton) as MultiButton
        val binding_errorViewText = binding_errorView.requireChild(R.id.text)
        val errorInfo = SimpleButtonBinding(
            binding_errorView as ConstraintLayout,
            binding_errorViewButton
        )

        val binding_listView = viewRoot.requireChild(R.id.listView)
        val binding_listDateContainer = binding_listView.requireChild(R.id.dateContainer) as CalendarView
        val binding_historyList = binding_listView.requireChild(R.id.pribeTraList) as ComposeView
        val binding_listDivider = binding_listView.requireChild(R.id.topDivider)
        val listInfo = CalendarComposeBinding(
            binding_listView as ConstraintLayout,
            binding_listDateContainer,
            binding_historyList
        )

        val binding_txtSearchContainer = viewRoot.requireChild(R.id.txtSearch) as SearchLayout

        // The root must be a NightmodeConstraintLayout, and the three nested bindings plus the
        // search view make up the object that every other method casts to SearchLayoutBinding.
        return SearchLayoutBinding(
            viewRoot as NightmodeConstraintLayout,
            topBinding,
            errorInfo,
            listInfo,
            binding_txtSearchContainer
        )
    }

    /** Looks up a child view by ID and throws when it is missing. */
    private fun View.requireChild(id: Int): View {
        // ViewBindings.findChildViewById searches the receiver's children and their descendants
        // but not the receiver itself.
        return ViewBindings.findChildViewById<View>(this, id) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )
    }
}
