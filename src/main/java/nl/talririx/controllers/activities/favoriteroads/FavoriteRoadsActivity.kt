/*
 * Shows the favourite roads of the selected country with a search box for finding more, and lets a
 * tap add a road to or remove it from those favourites. Search edits, item taps and country
 * changes each update the shared countryCode or searchText fields and then launch a new
 * RoadsRefreshTask through TaskRunner. refreshRoads reads those two fields and replaces the
 * adapter's items. A tap rebuilds the favourite name list from the store, edits it and writes it
 * back to AppPreferences as one "~"-joined string under a key chosen by countryCode.
 */
package nl.talririx.controllers.activities.favoriteroads

import app.shared.ui.adapters.country.CountryPickerAdapter
import text.Analytics
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.MenuItem
import android.view.View
import common.SystemBarInsets
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.preferences2.AppPreferences
import app.notification.SoftInputHelper as ViewReferenceHolder
import countries.CountryDefaults
import databinding.FavoriteRoadsBinding
import app.shared.list.listeners.click.ListItemClickListener
import adapter.ListItem
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActivity
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout
import nl.talririx.models.listitems.favoriteroad.FavoriteRoadListItem
import nl.talririx.views.CountryPickerView
import nl.talririx.views.SearchLayout
import nl.talririx.views.ShadowBarLayout
import nl.talririx.views.nightmode.NightmodeEditText
import refresh.RoadsRefreshTask
import app.roads.RoadList as RoadCollection
import app.db.queries.FavoriteRoadsStore as RoadStore
import scrolling.ShadowScrollListener
import search.SearchTextListener
import search.SearchCallback
import searchfocus.SearchFocusTask
import app.coroutines.CoroutineLauncher as TaskRunner
import toolbarmenu.ToolbarMenuHelper
import a1.ViewFinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteRoadsActivity :
  BaseViewBindingActivity<FavoriteRoadsBinding>(),
  ListItemClickListener<ListItem>,
  CountryPickerView.OnCountrySelectedListener,
  SearchTextListener {
  /**
   * Created on first use of store, with this activity as the context.
   */
  private val storeLazy =
    lazy {
      RoadStore.instanceHolder.getInstance(this)
    }

  private val store: RoadStore
    get() = storeLazy.value

  /**
   * Picks between the Netherlands lists and the other country's lists in refreshRoads,
   * onListItemClicked and saveFavorites. onCreate overwrites this default with the picker's
   * current selection.
   */
  private var countryCode = CountryDefaults.DEFAULT_COUNTRY

  /**
   * Stored untrimmed; refreshRoads trims it before matching.
   */
  private var searchText = ""

  private val adapter = CountryPickerAdapter()

  /**
   * Every text change launches a separate refresh task, so several refreshes can be in flight at
   * once.
   */
  override fun onSearchTextChanged(text: String) {
    searchText = text
    TaskRunner.execute(RoadsRefreshTask(this, null))
  }

  /**
   * This method is called when an item was clicked
   *
   * @param item The associated item
   */
  override fun onListItemClicked(item: ListItem) {
    // Clicks on any other item type change no favourites but still trigger the refresh below.
    if (item is FavoriteRoadListItem) {
      val isSelected = item.isChecked
      val name = item.road

      // A checked item is shown as a favourite, so tapping it removes the name and tapping an
      // unchecked one adds it. With favourites [A, B], tapping checked B saves "A".
      if (isSelected) {
        val favorites =
          roadNames(
            if (UserCountries.isNetherlands(countryCode)) store.getFavoriteNlRoads() else store.getFavoriteBeRoads(),
          )
        // remove drops only the first matching name and leaves the list unchanged when the name is
        // absent.
        saveFavorites(favorites.also { it.remove(name) })
      } else {
        val favorites =
          roadNames(
            if (UserCountries.isNetherlands(countryCode)) store.getFavoriteNlRoads() else store.getFavoriteBeRoads(),
          )
        // add appends the name at the end, so it is listed last among the favourites after the
        // refresh.
        saveFavorites(favorites.also { it.add(name) })
      }
    }

    TaskRunner.execute(RoadsRefreshTask(this, null))
  }

  /**
   * This method is called when a country was selected from the picker
   *
   * @param country The country identifier
   */
  override fun onCountrySelected(country: Int?) {
    // A null country throws here, and that includes the call from onCreate with the picker's
    // selectedCountry.
    countryCode = country!!
    TaskRunner.execute(RoadsRefreshTask(this, null))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setTransparentStatusBar()

    // Search
    (binding as FavoriteRoadsBinding).customSearch.apply {
      searchCallback = SearchCallback(this@FavoriteRoadsActivity::onSearchTextChanged)
      (editText as NightmodeEditText).inputType = InputType.TYPE_CLASS_NUMBER

      // A Handler built with no arguments uses the current thread's looper, so SearchFocusTask
      // runs on the main thread about 300 ms after onCreate.
      Handler().postDelayed(SearchFocusTask(this, 0), 300)
    }

    // Country picker
    (binding as FavoriteRoadsBinding).countryPickerView.apply {
      listener = this@FavoriteRoadsActivity
      // Copies the picker's initial selection into countryCode before the picker is configured.
      // The value is written back to the picker after refreshList.
      onCountrySelected(selectedCountry)

      // Countries offered by the picker
      allowedCountries = arrayOf(0, 1)

      refreshList()
      selectedCountry = countryCode
    }

    // List adapter setup
    adapter.apply {
      isSelectable = true
      // Stable ids let RecyclerView match rows across the full item replacement done by
      // refreshRoads.
      setHasStableIds(true)
      listItemClickListener = this@FavoriteRoadsActivity
    }

    // List view setup
    (binding as FavoriteRoadsBinding).recyclerView.apply {
      layoutManager = LinearLayoutManager(context)
      adapter = this@FavoriteRoadsActivity.adapter
      overScrollMode = View.OVER_SCROLL_NEVER
      // ShadowScrollListener gets both the list and the shadow bar it works on.
      addOnScrollListener(ShadowScrollListener(this, (binding as FavoriteRoadsBinding).shadowBar))
    }

    // Init the toolbar
    setSupportActionBar((binding as FavoriteRoadsBinding).toolbar)
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(false)
      show()
    }

    // Adjust padding
    (binding as FavoriteRoadsBinding).toolbar.setPadding(0, SystemBarInsets.statusBarHeight, 0, 0)

    // Setup toolbar
    val menuBuilder = (binding as FavoriteRoadsBinding).toolbarActionClose.menu as MenuBuilder
    ToolbarMenuHelper().attach(this, menuBuilder)

    // First load of the list, using the country taken from the picker above.
    TaskRunner.execute(RoadsRefreshTask(this, null))

    Analytics.logEventWithProperties("Favoriete wegen", HashMap())
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Closing still falls through to super, and super's result is what gets returned.
    if (item.itemId == R.id.close) {
      finish()
    }

    return super.onOptionsItemSelected(item)
  }

  /**
   * Hides the keyboard for the last focused view before the activity pauses. The shared reference
   * can hold a view that is gone, so get() may return null and that case is skipped. The shared
   * field is cleared whether or not a keyboard was hidden.
   */
  override fun onPause() {
    // Release the view held by the shared reference
    val reference = ViewReferenceHolder.lastFocusedView
    if (reference != null) {
      val view = reference.get()
      if (view != null) {
        ViewReferenceHolder.hideKeyboard(view)
      }
    }
    ViewReferenceHolder.lastFocusedView = null
    super.onPause()
  }

  /**
   * Each required child view is looked up in order, and missingViewId is set before each lookup.
   * The first lookup that returns null therefore decides the exception message. For example, a
   * missing recycler view reports favoriteRoadsRecyclerView.
   */
  override fun createBinding(): FavoriteRoadsBinding {
    val view = layoutInflater.inflate(R.layout.activity_favorite_roads, null, false)
    var missingViewId = R.id.countryPickerView
    val countryPickerView = ViewFinder.findChildViewById(view, R.id.countryPickerView) as CountryPickerView?
    if (countryPickerView != null) {
      missingViewId = R.id.customSearch
      val customSearch = ViewFinder.findChildViewById(view, R.id.customSearch) as SearchLayout?
      if (customSearch != null) {
        missingViewId = R.id.favoriteRoadsRecyclerView
        val recyclerView = ViewFinder.findChildViewById(view, R.id.favoriteRoadsRecyclerView) as RecyclerView?
        if (recyclerView != null) {
          missingViewId = R.id.shadowBar
          val shadowBar = ViewFinder.findChildViewById(view, R.id.shadowBar) as ShadowBarLayout?
          if (shadowBar != null) {
            missingViewId = R.id.toolbar
            val toolbar = ViewFinder.findChildViewById(view, R.id.toolbar) as Toolbar?
            if (toolbar != null) {
              missingViewId = R.id.toolbarActionClose
              val toolbarActionClose =
                ViewFinder.findChildViewById(view, R.id.toolbarActionClose) as ActionMenuView?
              if (toolbarActionClose != null) {
                return FavoriteRoadsBinding(
                  view as NightmodeLinearLayout,
                  countryPickerView,
                  customSearch,
                  recyclerView,
                  shadowBar,
                  toolbar,
                  toolbarActionClose,
                )
              }
            }
          }
        }
      }
    }
    val missingId = view.resources.getResourceName(missingViewId)
    throw NullPointerException("Missing required view with ID: $missingId")
  }

  /**
   * Rebuilds the list (RoadsRefreshTask): the current country's favourite roads first, checked,
   * then every road of that country whose name holds the search text, checked when it is a
   * favourite. Nothing but the favourites shows while the search field is empty. The roads are
   * read off the main thread.
   */
  suspend fun refreshRoads() {
    // Both fields are copied on the calling thread, so the IO block works with one consistent
    // country and query even if they change meanwhile.
    val country = countryCode
    val query = searchText.trim()
    // The store is read on Dispatchers.IO, and withContext then resumes on the caller's context so
    // that setItems runs there.
    val items = withContext(Dispatchers.IO) {
      val isNetherlands = UserCountries.isNetherlands(country)
      val favorites: RoadCollection<*> = if (isNetherlands) store.getFavoriteNlRoads() else store.getFavoriteBeRoads()
      val found =
        if (query.isEmpty()) emptyList()
        else (if (isNetherlands) store.getAllNlRoads() else store.getAllBeRoads()).filter { it.roadName.contains(query, true) }
      // Favourites come first, all checked. Each search hit is checked only when
      // favorites.contains reports it. The fourth argument is true for favourites and false for
      // search hits.
      favorites.map { FavoriteRoadListItem(it.roadName, "${it.roadNumber} - ${it.town}", true, true) } +
        found.map { FavoriteRoadListItem(it.roadName, "${it.roadNumber} - ${it.town}", favorites.contains(it), false) }
    }
    adapter.setItems(items)
  }

  /**
   * Joins the names with "~". For example, [A, B, C] becomes "A~B~C" and an empty list becomes an
   * empty string. The key depends on the current countryCode, so the list must belong to that
   * country when this runs.
   */
  fun saveFavorites(newList: ArrayList<String>) {
    val sb = StringBuilder()

    if (!newList.isEmpty()) {
      sb.append(newList[0])
      var i = 1
      val size = newList.size

      while (i < size) {
        sb.append("~").append(newList[i])
        i++
      }
    }

    val stringList = sb.toString()

    AppPreferences.saveString(
      this,
      if (UserCountries.isNetherlands(countryCode)) AppPreferences.FAVORITES_NL else AppPreferences.FAVORITES_OTHER,
      stringList,
    )
  }

  companion object {
    @JvmStatic
    fun roadNames(roads: RoadCollection<*>): ArrayList<String> = ArrayList(roads.map { it.roadName })
  }
}
