/*
 * Hosts the route screens in a navigation host under a shared search field and toolbar. Typed or
 * spoken text goes through onSearchTextChanged, which cancels the view model's previous search job
 * and starts a new one. Results come back through destinationsLiveData and are turned into list
 * items, then shown once the field holds three or more characters. onCreate wires the toolbar icon
 * to the nav host's back stack, fits the toolbar under the status bar and picks the first screen
 * from the intent. createBinding must run before any binding access, and the layout helpers
 * rewrite ConstraintSet rules on the root layout.
 */
package nl.talririx.controllers.activities.route

import adapters.DeviceListAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import bindings.ActivityRouteTwoBinding
import org.maplibre.android.MapLibre
import util.DimensionUtils
import routesearch.OpenRouteMapDirections as ShowRouteAction
import routesearch.AddHomeDirections
import routesearch.AddWorkDirections
import insets.InsetUtils
import kotlinx.coroutines.launch
import adapter.ListItem
import darkmode.DarkModeUtils
import nl.talririx.R
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.fmcore.views.nightmode.NightmodeView
import nl.talririx.models.enums.Indicator
import nl.talririx.models.enums.SearchType
import nl.talririx.models.eventbuses.searchTextBus
import nl.talririx.models.listitems.destination.DestinationSearchItem
import nl.talririx.views.DefaultPlaceholderView
import nl.talririx.views.ImageViewWithHoverModeAlpha
import nl.talririx.views.SearchLayout
import nl.talririx.views.SearchLoaderView
import nl.talririx.views.ShadowBarLayout
import nl.talririx.views.nightmode.NightmodeCenterToolbar
import search.SearchTextListener
import search.SearchCallback
import a1.ViewFinder

/**
 * Implements SearchTextListener, so the search layout's text changes reach onSearchTextChanged
 * through the SearchCallback set in onCreate.
 */
class RouteActivity : Hilt_RouteActivity<ActivityRouteTwoBinding>(), SearchTextListener {

    /**
     * Holds the search job, both search repositories, the contacts permission flag and the
     * destinations LiveData that this activity observes.
     */
    val routeViewModel: RouteActivityViewModel by viewModels()
    /**
     * Assigned in onCreate from the nav host; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    /**
     * This and the next two fields are filled from intent extras in onCreate and decide the first
     * navigation step.
     */
    var destination: Destination? = null
    var isAltRoute = false
    var searchQuery: String? = null
    /**
     * While true, a query of three or more characters keeps the current list instead of clearing
     * it; a shorter query resets it to false.
     */
    var searchPending = false
    /**
     * When non-empty at onCreate, it is put in the search field and the field gets focus 300 ms
     * later.
     */
    var initialQuery = ""
    var currentQuery = ""

    var adapter = DeviceListAdapter().apply {
        setShowRecentDestinationLabel(true)
        showDividers = true
    }
    var searchLoader: SearchLoaderView? = null
    var placeholderView: DefaultPlaceholderView? = null
    /**
     * The latest results from destinationsLiveData, kept even while they are not displayed so that
     * short queries can show them again.
     */
    var items = ArrayList<ListItem>()
    /**
     * Chooses the repository in onSearchTextChanged: contactsRepository when true,
     * recentRepository when false.
     */
    var useLocalSearch = true

    /**
     * Renaming the generated setter avoids a JVM signature clash with the setShowArrows(Boolean)
     * function below.
     */
    @set:JvmName("setShowArrowsValue")
    var showArrows = true
    /**
     * Passed to both the search layout and its edit text in onCreate, so it only takes effect if
     * set before onCreate runs.
     */
    var editorActionListener: TextView.OnEditorActionListener? = null

    /**
     * Example: with "am" the loader hides, the stored items are shown and the placeholder appears
     * only if there are none. With "ams" the placeholder hides and the list is cleared unless a
     * search is pending; the loader shows while the list is empty. Every call, including one with
     * empty text, still launches a search.
     */
    override fun onSearchTextChanged(text: String) {
        currentQuery = text
        searchTextBus.post(text)
        val textLength = text.length == 0
        // textLength is true for empty text, so the whole test comes down to length >= 3.
        if (!textLength && text.length >= 3) {
            placeholderView?.visibility = View.GONE
            if (!searchPending) {
                adapter.setItems(ArrayList())
            }
            if (adapter.listItems.isEmpty()) {
                searchLoader?.show(true)
            }
        } else {
            searchLoader?.hide(false)
            placeholderView?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            adapter.setItems(items)
            searchPending = false
        }
        // Cancel a running search before starting the next one
        val viewModel = routeViewModel
        val source = if (useLocalSearch) viewModel.contactsRepository else viewModel.recentRepository
        // Cancelling first stops an older, slower query from posting its results after the newer
        // one.
        viewModel.searchJob?.cancel()
        viewModel.searchJob = viewModel.viewModelScope.launch {
            viewModel.search(text, source)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
        /**
         * Matched in onActivityResult to recognise the speech recogniser's reply.
         */
        const val REQUEST_CODE_SPEECH = 1010
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // MapLibre has to be initialised with a context before any of its map views are created,
        // including those in fragments the nav host opens.
        MapLibre.getInstance(this)

        val navHostRouteFragment = (binding as ActivityRouteTwoBinding).navHostRouteFragment
        val fragment: Fragment? = if (navHostRouteFragment != null) {
            supportFragmentManager.findFragmentById(navHostRouteFragment.id)
        } else {
            null
        }
        // The cast throws if the container is missing or does not hold a NavHostFragment.
        val navHostFragment = fragment as NavHostFragment
        setSupportActionBar((binding as ActivityRouteTwoBinding).toolbarRoute)
        setTransparentStatusBar()
        setStatusBarDarkMode(!DarkModeUtils.isNightmode())
        (binding as ActivityRouteTwoBinding).toolbarRoute.setNavigationOnClickListener {
            // popBackStack returns false when nothing is left to pop, so on the first screen the
            // toolbar button closes the activity.
            if (!navHostFragment.navController.popBackStack()) {
                finish()
            }
        }
        // Sets the icon for the current back stack at once; the listener below keeps it in step
        // afterwards.
        updateToolbarIcon(navHostFragment.childFragmentManager.backStackEntryCount)
        navHostFragment.childFragmentManager.addOnBackStackChangedListener {
            this.updateToolbarIcon(navHostFragment.childFragmentManager.backStackEntryCount)
        }
        val searchLayout = (binding as ActivityRouteTwoBinding).searchLayout
        searchLayout.searchCallback = SearchCallback(::onSearchTextChanged)
        searchLayout.setHintForType(SearchType.DESTINATION)
        if (!initialQuery.isNullOrEmpty()) {
            this.setSearchText(initialQuery)
            Handler().postDelayed({
                searchLayout.requestFocus()
            }, 300)
        }
        val listener = editorActionListener
        (binding as ActivityRouteTwoBinding).searchLayout.editorActionListener = listener
        (binding as ActivityRouteTwoBinding).searchLayout.binding.searchEditText?.setOnEditorActionListener(listener)
        this.hideKeyboard()
        (binding as ActivityRouteTwoBinding).searchLayout.setIcon(1)
        val ic_mic = (binding as ActivityRouteTwoBinding).searchLayout.binding.speechMic as ImageViewWithHoverModeAlpha
        ic_mic.setOnClickListener { this.showSpeechDialog() }
        adapter.setDividerDrawables(
            ContextCompat.getDrawable(this, R.drawable.list_item_search_divider_day),
            ContextCompat.getDrawable(this, R.drawable.list_item_search_divider_night)
        )

        // Push the toolbar below the status bar, waiting for the insets if the height is not known yet
        val root = (binding as ActivityRouteTwoBinding).root
        val onStatusBarHeight = { height: Int ->
            val toolbarRoute = (binding as ActivityRouteTwoBinding).toolbarRoute
            InsetUtils.applyTopInset(toolbarRoute, height)
        }
        val statusBarHeight = common.SystemBarInsets.statusBarHeight
        // A height of zero means it is not known yet. The listener returns the insets unconsumed,
        // so child views still receive them.
        if (statusBarHeight == 0) {
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                onStatusBarHeight(insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
                insets
            }
        } else {
            onStatusBarHeight(statusBarHeight)
        }

        this.navController = navHostFragment.navController
        // Hides the keyboard on every navigation so it does not stay open over the next screen.
        this.navController.addOnDestinationChangedListener { _, _, _ ->
            this.hideKeyboard()
        }
        navHostFragment.childFragmentManager?.addOnBackStackChangedListener {
            // Arrows show only on the first screen, where the back stack count is 0.
            this.setShowArrows(navHostFragment.childFragmentManager.backStackEntryCount == 0)
        }

        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("destination")) {
                this.destination = extras.getParcelable("destination")
            }
            if (extras.containsKey("isAltRoute")) {
                this.isAltRoute = extras.getBoolean("isAltRoute")
            }
            if (extras.containsKey("searchQuery")) {
                this.searchQuery = extras.getString("searchQuery")
            }
        }
        // The subscription is registered through addSubscription; status bar icons turn dark when
        // night mode is off.
        this.addSubscription(
            NightmodeBus.getBusNightmodeActive().subscribe {
                setStatusBarDarkMode(!it)
            }
        )
        // Contacts alone are searched only while the contacts entry is on (permission and pro);
        // otherwise the suggestions are searched, contacts first where they can be. Set before the
        // sheet's query below is searched (the observer is first told at onStart).
        useLocalSearch = routeViewModel.hasContactsPermission.value == true
        routeViewModel.hasContactsPermission.observe(this) { useLocalSearch = it }
        // Runs only on first creation. After recreation the nav controller restores its own back
        // stack, and navigating again would push a duplicate screen.
        if (savedInstanceState == null) {
            // Priority order: an add-home or add-work action, then a destination to route to, then
            // a search query.
            if (intent.action == "addHome" || intent.action == "addWork") {
                // the widget's and launcher's add action: the address search of that group
                navController.navigate(if (intent.action == "addHome") AddHomeDirections(null) else AddWorkDirections(null))
            } else if (destination != null) {
                // The !! is needed because a mutable property cannot be smart-cast; the null check
                // just above guarantees a value.
                navController.navigate(ShowRouteAction(destination!!, isAltRoute))
            } else if (searchQuery != null) {
                setSearchText(searchQuery!!)
            }
        }

        // Example: three results arriving while the field holds "ams" fill the adapter and hide
        // the loader. With "am" they are only stored in items and the placeholder shows.
        routeViewModel.destinationsLiveData.observe(this) { destinations ->
            val items = ArrayList<ListItem>(destinations.map {
                DestinationSearchItem(it).apply { setShowArrow(this@RouteActivity.showArrows) }
            })
            this.items = items
            val text = (binding as ActivityRouteTwoBinding).searchLayout.binding.searchEditText.text ?: ""
            if (text.isNotEmpty() && text.length >= 3) {
                adapter.setItems(items)
                searchLoader?.hide(false)
            } else {
                placeholderView?.visibility = View.VISIBLE
            }
        }
    }

    override fun createBinding(): ActivityRouteTwoBinding {
        // Inflated without a parent; the activity base class is expected to attach the root view.
        val view = layoutInflater.inflate(R.layout.activity_route_two, null, false)
        // id always names the view looked up last, so the exception below names the first required
        // view that is missing. Example: a layout without searchLayout reaches the throw with id =
        // R.id.searchLayout.
        var id = R.id.activityRouteBottomDivider
        val activityRouteBottomDivider =
            ViewFinder.findChildViewById(view, R.id.activityRouteBottomDivider) as NightmodeView?
        if (activityRouteBottomDivider != null) {
            id = R.id.collapseGuideline
            val collapseGuideline = ViewFinder.findChildViewById(view, R.id.collapseGuideline) as Guideline?
            if (collapseGuideline != null) {
                ViewFinder.findChildViewById(view, R.id.divider) as NightmodeView?
                val dividerToolbar = ViewFinder.findChildViewById(view, R.id.dividerToolbar) as NightmodeView?
                id = R.id.navHostRouteFragment
                val navHostRouteFragment =
                    ViewFinder.findChildViewById(view, R.id.navHostRouteFragment) as FragmentContainerView?
                if (navHostRouteFragment != null) {
                    val routeLayout = view as ConstraintLayout
                    id = R.id.searchLayout
                    val searchLayout = ViewFinder.findChildViewById(view, R.id.searchLayout) as SearchLayout?
                    if (searchLayout != null) {
                        id = R.id.shadow
                        val shadow = ViewFinder.findChildViewById(view, R.id.shadow) as ShadowBarLayout?
                        if (shadow != null) {
                            id = R.id.toolbarRoute
                            val toolbarRoute =
                                ViewFinder.findChildViewById(view, R.id.toolbarRoute) as NightmodeCenterToolbar?
                            if (toolbarRoute != null) {
                                // routeLayout is passed twice because the root view is also the
                                // constraint layout the helpers below edit.
                                return ActivityRouteTwoBinding(
                                    routeLayout, activityRouteBottomDivider, collapseGuideline, dividerToolbar,
                                    navHostRouteFragment, routeLayout, searchLayout, shadow, toolbarRoute
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun hideKeyboard() {
        val searchLayout: View = (binding as ActivityRouteTwoBinding).searchLayout
        val context = searchLayout.context
        val systemService = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
        val manager = systemService as? InputMethodManager
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open. If the service
        // is missing or of another type, the safe cast turns the call into a no-op.
        manager?.hideSoftInputFromWindow(searchLayout.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun setSearchText(text: String) {
        (binding as ActivityRouteTwoBinding).searchLayout.binding.searchEditText.setText(text)
        val length = text.length
        (binding as ActivityRouteTwoBinding).searchLayout.binding.searchEditText.setSelection(length)
        // Calls the search handler directly, so setting text from code or speech also starts a
        // search.
        onSearchTextChanged(text)
    }

    fun moveSearchToTop() {
        val binding = binding as ActivityRouteTwoBinding
        // Cloning the current layout keeps every other constraint; only the search field's end is
        // replaced.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.routeLayout)
        constraintSet.clear((binding as ActivityRouteTwoBinding).searchLayout.id, ConstraintSet.END)
        constraintSet.connect(
            (binding as ActivityRouteTwoBinding).searchLayout.id, ConstraintSet.END,
            binding.routeLayout.id, ConstraintSet.END
        )
        constraintSet.applyTo(binding.routeLayout)
        // The toolbar divider hides when the search field spans to the parent's end.
        binding.dividerToolbar?.visibility = View.GONE
    }

    fun alignDividerToTop() {
        val binding = binding as ActivityRouteTwoBinding
        val routeDivider = binding.navHostRouteFragment
        if (routeDivider != null) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.routeLayout)
            // Only the nav host's top constraint is replaced; it is pinned under
            // activityRouteBottomDivider.
            constraintSet.clear(routeDivider.id, ConstraintSet.TOP)
            constraintSet.connect(
                routeDivider.id, ConstraintSet.TOP,
                binding.activityRouteBottomDivider.id, ConstraintSet.BOTTOM
            )
            constraintSet.applyTo(binding.routeLayout)
        }
    }

    fun alignSearchToEnd() {
        val binding = binding as ActivityRouteTwoBinding
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.routeLayout)
        constraintSet.clear((binding as ActivityRouteTwoBinding).searchLayout.id, ConstraintSet.END)
        // Ends the search field at the start of collapseGuideline, leaving the space after the
        // guideline free.
        constraintSet.connect(
            (binding as ActivityRouteTwoBinding).searchLayout.id, ConstraintSet.END,
            binding.collapseGuideline.id, ConstraintSet.START
        )
        constraintSet.applyTo(binding.routeLayout)
    }

    /**
     * For narrow layouts: ends the search field at the collapse guideline and
     * places the route content below the toolbar divider.
     */
    fun onLayoutWidthChanged(width: Int) {
        // Applies only in landscape; width in pixels is compared with 360 dp converted to pixels.
        if (device.isLandscape((binding as ActivityRouteTwoBinding).searchLayout.context)) {
            if (width <= DimensionUtils.dpToPx(360)) {
                alignSearchToEnd()
                val binding = binding as ActivityRouteTwoBinding
                val navHostRouteFragment = binding.navHostRouteFragment
                if (navHostRouteFragment != null) {
                    val dividerToolbar = binding.dividerToolbar
                    if (dividerToolbar != null) {
                        dividerToolbar.visibility = View.VISIBLE
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(binding.routeLayout)
                        constraintSet.clear(navHostRouteFragment.id, ConstraintSet.TOP)
                        constraintSet.connect(
                            navHostRouteFragment.id, ConstraintSet.TOP,
                            dividerToolbar.id, ConstraintSet.BOTTOM
                        )
                        constraintSet.applyTo(binding.routeLayout)
                    }
                }
            }
        }
    }

    /**
     * Existing DestinationSearchItems are updated in place. Items built later take the stored
     * value in the destinations observer.
     */
    fun setShowArrows(showArrows: Boolean) {
        this.showArrows = showArrows
        adapter.listItems.forEach {
            if (it is DestinationSearchItem) {
                it.setShowArrow(this.showArrows)
            }
        }
        // A full rebind, since any number of rows may have changed.
        adapter.notifyDataSetChanged()
    }

    /** The system's speech input; what it hears becomes the search text (onActivityResult). */
    fun showSpeechDialog() {
        // The free-form model suits spoken place names rather than short commands.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        try {
            startActivityForResult(intent, REQUEST_CODE_SPEECH)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SPEECH && resultCode == RESULT_OK) {
            // The recogniser lists results by decreasing confidence, so the first one is used. A
            // cancelled result or an empty list changes nothing.
            data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let { setSearchText(it) }
        }
    }

    fun updateToolbarIcon(n: Int) {
        val toolbar: Toolbar = (binding as ActivityRouteTwoBinding).toolbarRoute
        // Close icon on the first screen, back arrow once something is on the back stack
        val indicator = if (n == 0) Indicator.NIGHTMODE_CLOSE else Indicator.NIGHTMODE_BACK
        val icon = when (indicator) {
            Indicator.BACK -> R.drawable.ic_arrow_back
            Indicator.CLOSE -> R.drawable.ic_action_close
            Indicator.HOME -> R.drawable.animated_menu_alert
            Indicator.NIGHTMODE_BACK -> R.drawable.ic_arrow_back_black
            Indicator.NIGHTMODE_CLOSE -> R.drawable.ic_close_black
            Indicator.HAMBURGER_EASTER_EGG -> R.drawable.ic_hamburger_emoji
        }
        toolbar.setNavigationIcon(icon)
    }

}
