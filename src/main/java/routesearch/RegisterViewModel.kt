package routesearch

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import adapter.ListItem
import app.callback.ValueHandler
import list.ListItemInfo
import app.base.ui.BaseViewBindingFragment
import clicks.ItemClickListener
import nl.talririx.R
import nl.talririx.controllers.activities.route.RouteActivity
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.views.DefaultPlaceholderView
import nl.talririx.views.SearchLayout
import nl.talririx.views.SearchLoaderView
import nl.talririx.models.listitems.destination.DestinationSearchItem

/**
 * Base of a search screen shown under its host activity's search field (R.id.searchLayout): once
 * the view exists it gives the field the screen's hint and editor action, and runs the screen's
 * scroll callback while its result list scrolls. Typing goes through the field to the host's
 * search; the screen supplies its list, loader, placeholder and result handling.
 */
abstract class RegisterViewModel : BaseViewBindingFragment<ViewBinding>() {

    private var destinationStore: SearchDestinationStore? = null

    private var itemHandler: ValueHandler<ListItemInfo>? = null

    abstract fun getSearchHint(): String

    abstract fun getSearchLoader(): SearchLoaderView

    abstract fun getPlaceholderView(): DefaultPlaceholderView?

    abstract fun getPreselectedDestination(): Destination?

    abstract fun getEditorActionListener(): TextView.OnEditorActionListener?

    abstract fun getItemClickListener(): ItemClickListener<ListItem>

    abstract fun getSearchResultsCallback(): (ArrayList<ListItem>) -> Unit

    abstract fun getSearchRecyclerView(): RecyclerView

    abstract fun getScrollCallback(): () -> Unit

    /** The host activity's search field, or null while detached or when the host has none. */
    fun getSearchLayout(): SearchLayout? = activity?.findViewById(R.id.searchLayout)

    fun getDestinationDatabase(): SearchDestinationStore =
        destinationStore ?: SearchDestinationStore(requireContext().applicationContext).also { destinationStore = it }

    /** Puts [text] in the search field; the field hands it on to the host's search. */
    open fun onSearchTextChanged(text: String) {
        val editText = getSearchLayout()?.getEditText() ?: return
        if (editText.text?.toString() != text) {
            editText.setText(text)
            editText.setSelection(text.length)
        }
    }

    /** Fades the screen's view in when [animate] is set; otherwise shows it at once. */
    open fun animateAll(animate: Boolean) {
        val root = view ?: return
        if (animate) {
            root.alpha = 0f
            root.animate().alpha(1f).setDuration(300L).start()
        } else {
            root.alpha = 1f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getSearchLayout()?.let { layout ->
            layout.getEditText().hint = getSearchHint()
            layout.editorActionListener = getEditorActionListener()
            layout.getEditText().setOnEditorActionListener(layout.editorActionListener)
        }
        val scrollCallback = getScrollCallback()
        getSearchRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollCallback()
            }
        })
        // The host's search fills its one result adapter: this screen shows it in its list, with
        // its loader and placeholder, handles the taps on its rows and hears of each result list.
        (activity as? RouteActivity)?.let { host ->
            host.searchLoader = getSearchLoader()
            host.placeholderView = getPlaceholderView()
            val itemClickListener = getItemClickListener()
            val handler = ValueHandler<ListItemInfo> { item -> itemClickListener.onItemClick(item) }
            itemHandler = handler
            host.adapter.listener = handler
            val list = getSearchRecyclerView()
            if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = host.adapter
            val resultsCallback = getSearchResultsCallback()
            host.routeViewModel.destinationsLiveData.observe(viewLifecycleOwner) { destinations ->
                resultsCallback(ArrayList<ListItem>(destinations.orEmpty().map { DestinationSearchItem(it) }))
            }
        }
    }

    override fun onDestroyView() {
        // The host's adapter outlives this view; the next search screen shows it in its own list.
        (activity as? RouteActivity)?.let { host ->
            getSearchRecyclerView().adapter = null
            if (host.searchLoader === getSearchLoader()) host.searchLoader = null
            if (host.placeholderView === getPlaceholderView()) host.placeholderView = null
            if (host.adapter.listener === itemHandler) host.adapter.listener = null
        }
        itemHandler = null
        super.onDestroyView()
    }
}
