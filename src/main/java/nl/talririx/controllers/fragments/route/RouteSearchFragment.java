/*
 * Drives the destination search screen: an empty query lists defaults built by getDefaultItems,
 * while a non-empty query starts an address search whose results come back through
 * SearchResultsCallback. Clicks go through onListItemClicked, which fills the search box from a
 * calendar event, or opens RouteSelectFragment for Home and Work and updates other destinations in
 * destinationRepository before DestinationUpdatedCallback continues. While groupToSet is non-null
 * the screen is in a mode for choosing a default destination, which hides unset defaults and shows
 * the set-default panel. Several paths hide the soft keyboard through the shared static
 * KeyboardHelper.focusedViewRef and then clear it.
 */
package nl.talririx.controllers.fragments.route;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.main.calendar.data.CalendarIdTransform;
import settings.AppSettings;
import app.main.common.KeyboardHelper;
import app.main.controllers.fragments.route.AddDefaultDestinationClickHandler;
import app.main.controllers.fragments.route.ClearRecentsHandler;
import app.main.controllers.fragments.route.DefaultDestinationClickHandler;
import app.main.controllers.fragments.route.DestinationUpdatedCallback;
import app.main.controllers.fragments.route.FlowHandlerCallback;
import app.main.controllers.fragments.route.SearchResultsCallback;
import app.main.controllers.fragments.route.SearchStartedRunnable;
import app.main.controllers.lists.adapters.ItemListAdapter;
import app.main.core.data.destinations.DestinationRepository;
import app.db.queries.DestinationDao;
import app.main.core.data.destinations.dao.DestinationDao_Impl;
import nl.talririx.fmcore.data.enums.DestinationGroup;
import app.main.core.search.address.provider.AddressSearch;
import app.main.core.util.DeviceUtil;
import app.main.core.util.logging.AppLog;
import app.main.features.flows.handlers.FlowHandler;
import adapter.ListItem;
import app.main.listing.listeners.click.OnListItemClickListener;
import app.main.listing.listeners.search.SearchTextListener;
import app.main.ui.helpers.ActivityHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import kotlin.collections.CollectionsKt;

import nl.talririx.controllers.activities.route.RouteActivity;
import nl.talririx.controllers.fragments.base.route.BaseRouteFragment;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.models.data.calendar.AppCalendarEvent;
import nl.talririx.models.listitems.calendar.AppCalendarEventListItem;
import nl.talririx.models.listitems.destination.DestinationListItem;
import nl.talririx.models.listitems.destination.SearchDefaultDestinationItem;
import nl.talririx.models.listitems.recentclear.RecentListHeader;
import nl.talririx.views.SearchLayout;
import nl.talririx.views.ShadowBarLayout;


/**
 * Screen to search a destination; shows Home / Work, the next calendar event and recent destinations.
 */
public class RouteSearchFragment extends BaseRouteFragment implements SearchTextListener, OnListItemClickListener<ListItem> {

    /**
     * Non-null while a Home or Work destination is being picked; it switches the empty-query view
     * to the set-default panel and makes createDefaultDestinationItem skip unset groups.
     */
    public DestinationGroup groupToSet;
    public String searchText;
    public SearchLayout searchLayout;
    public ShadowBarLayout shadowBarLayout;
    public RecyclerView recyclerView;
    public View noResultsView;
    public ProgressBar progressBar;
    public TextView noResultsTextView;
    public View setDefaultView;
    public ImageView setDefaultIcon;
    public TextView setDefaultTitle;
    public TextView setDefaultSubtitle;
    public DestinationRepository destinationRepository;
    public RouteActivity routeActivity;
    public boolean isLoaded = false;
    public ItemListAdapter adapter = new ItemListAdapter();
    /**
     * True while the list shows search results; a new non-empty query then keeps them on screen
     * instead of clearing the list first.
     */
    public boolean showingResults = false;
    /**
     * Set for the length of one onListItemClicked call, so a nested call made while it runs is
     * ignored.
     */
    public boolean isHandlingClick = false;

    @Override
    public void onSearchTextChanged(String s) {
        // Empty query: back to the default list or, in set-default mode, to the set-default panel.
        if (s.length() == 0) {
            noResultsView.setVisibility(8);
            this.setDefaultView.setVisibility(8);
            if (groupToSet != null) {
                showSetDefaultDestination();
            } else {
                adapter.setItems(new ArrayList<>(getDefaultItems()));
            }
            this.showingResults = false;
        } else {
            View setDefaultView = this.setDefaultView;
            if (setDefaultView != null) {
                setDefaultView.setVisibility(8);
            }
            // When no results are on screen the default items are removed before searching;
            // results already shown stay while the next search runs.
            if (!this.showingResults) {
                adapter.setItems(new ArrayList<>());
            }
            // The started runnable is posted only from three characters on, e.g. "ams" posts it
            // and "am" does not; the address search itself runs for any non-empty text.
            if (s.length() > 2) {
                new Handler(Looper.getMainLooper()).post(new SearchStartedRunnable(this));
            }
            // With no context no search is started.
            if (getContext() != null) {
                AddressSearch.search(getContext(), s, new SearchResultsCallback(this));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onListItemClicked(ListItem item) {
        // Clicks arriving while the fragment is not added are dropped.
        if (!isAdded()) {
            return;
        }
        // Ignore clicks while a click is being handled.
        if (isHandlingClick) {
            return;
        }
        isHandlingClick = true;
        // A calendar event puts its location name into the search box and hides the keyboard.
        if (item instanceof AppCalendarEventListItem) {
            String locationName = ((AppCalendarEventListItem) item).getAppCalendarEvent().getLocationName();
            SearchLayout searchLayout = this.searchLayout;
            if (searchLayout != null && searchLayout.getSearchBox() != null) {
                this.searchLayout.getSearchBox().setText(locationName);
                // Hide the soft keyboard of the last focused view.
                WeakReference<View> focusedViewRef = KeyboardHelper.focusedViewRef;
                if (focusedViewRef != null) {
                    View view = focusedViewRef.get();
                    if (view != null) {
                        Context context = view.getContext();
                        Object systemService;
                        if (context != null) {
                            systemService = context.getSystemService("input_method");
                        } else {
                            systemService = null;
                        }
                        InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager)
                                ? null : systemService);
                        if (manager != null) {
                            manager.hideSoftInputFromWindow(view.getWindowToken(), 2);
                        }
                    }
                }
                // The shared reference is cleared after use, so later hide attempts do nothing
                // until a view is stored again.
                KeyboardHelper.focusedViewRef = null;
            }
        }
        if (item instanceof DestinationListItem) {
            SearchLayout searchLayout = this.searchLayout;
            if (searchLayout != null && searchLayout.getSearchBox() != null) {
                // Hide the soft keyboard of the last focused view.
                WeakReference<View> focusedViewRef = KeyboardHelper.focusedViewRef;
                if (focusedViewRef != null) {
                    View view = focusedViewRef.get();
                    if (view != null) {
                        Context context = view.getContext();
                        Object systemService;
                        if (context != null) {
                            systemService = context.getSystemService("input_method");
                        } else {
                            systemService = null;
                        }
                        InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager)
                                ? null : systemService);
                        if (manager != null) {
                            manager.hideSoftInputFromWindow(view.getWindowToken(), 2);
                        }
                    }
                }
                KeyboardHelper.focusedViewRef = null;
            }
            DestinationListItem destinationItem = (DestinationListItem) item;
            Destination destination = destinationItem.getDestination();
            // Without a location a toast is shown and the guard flag is reset here, since this
            // return skips the reset at the end.
            if (destination.getLocation() == null) {
                Toast.makeText(getContext(), getString(2131954105), 1).show();
                isHandlingClick = false;
                return;
            }
            // Home and Work open route selection directly; autoStart is set only when the group
            // value is 0.
            if (destination.isHomeOrWorkDestination()) {
                RouteSelectFragment fragment = new RouteSelectFragment();
                fragment.destination = destination;
                if (destination.getDestinationGroupEnum() == 0) {
                    fragment.autoStart = true;
                }
                pushFragment(fragment);
            } else {
                // Other destinations are first updated in the repository by id;
                // DestinationUpdatedCallback receives the destination to continue with.
                Destination selectedDestination = destinationItem.getDestination();
                destinationRepository.updateDestination(selectedDestination.getDestinationID(),
                        new DestinationUpdatedCallback(this, selectedDestination));
            }
        }
        // Reset on the normal exit; the flag only blocks calls made while this method is still
        // running.
        isHandlingClick = false;
    }

    @Override
    public void onPause() {
        // The keyboard is hidden only while the fragment is attached to an activity.
        if (getActivity() != null) {
            // Hide the soft keyboard of the last focused view.
            WeakReference<View> focusedViewRef = KeyboardHelper.focusedViewRef;
            if (focusedViewRef != null) {
                View view = focusedViewRef.get();
                if (view != null) {
                    Context context = view.getContext();
                    Object systemService;
                    if (context != null) {
                        systemService = context.getSystemService("input_method");
                    } else {
                        systemService = null;
                    }
                    InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager)
                            ? null : systemService);
                    if (manager != null) {
                        manager.hideSoftInputFromWindow(view.getWindowToken(), 2);
                    }
                }
            }
            KeyboardHelper.focusedViewRef = null;
        }
        super.onPause();
    }

    /**
     * Builds the items shown for an empty search: the next calendar event, Home, Work and the recent destinations.
     */
    public final List<ListItem> getDefaultItems() {
        // List order: optional calendar event, Home, Work, then a header followed by recent
        // destinations.
        ArrayList<ListItem> list = new ArrayList<>();
        ClearRecentsHandler clearRecentsHandler = new ClearRecentsHandler(this);
        Set<String> calendarIds = AppSettings.CALENDAR_IDS.getValue(getContext());
        Context context = getContext();

        // Next calendar event with a location within the coming 12 hours.
        AppCalendarEvent event = null;
        // The calendar is queried only when the calendar read permission check passes; otherwise
        // the event item is left out.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CALENDAR") == 0) {
            Cursor cursor = null;
            try {
                // Builds the IN list from the saved calendar ids: each id goes through
                // CalendarIdTransform, and the results are joined by commas inside parentheses,
                // e.g. two ids give "(a,b)".
                String ids = CollectionsKt.joinToString$default(calendarIds, ",", "(", ")", 0, null, CalendarIdTransform.INSTANCE, 24, null);
                ContentResolver contentResolver = context.getContentResolver();
                Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
                // The instances URI takes the window's start and end as path ids: now to now plus
                // 12 hours.
                ContentUris.appendId(builder, System.currentTimeMillis());
                ContentUris.appendId(builder, System.currentTimeMillis() + TimeUnit.HOURS.toMillis(12L));
                // Keeps only events with a non-empty location that begin at or after now, sorted
                // by start, so the first row is the next event.
                cursor = contentResolver.query(builder.build(),
                        new String[]{"event_id", "title", "eventLocation", "begin", "allDay"},
                        "calendar_id IN " + ids
                        + " AND eventLocation IS NOT NULL AND eventLocation != \"\" AND begin >= ?",
                        new String[]{String.valueOf(System.currentTimeMillis())},
                        "begin ASC");
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int eventId = cursor.getInt(0);
                    String title = cursor.getString(1);
                    // Line breaks in the location become spaces, e.g. "Main St\nCity" becomes
                    // "Main St City".
                    String location = cursor.getString(2).replace("\n", " ");
                    long begin = cursor.getLong(3);
                    boolean allDay = cursor.getInt(4) == 1;
                    event = new AppCalendarEvent(eventId, title, location, begin, allDay);
                }
            } catch (Exception e) {
                // Any failure is logged and the list is built without an event; the cursor is
                // still closed in finally.
                AppLog.e("CalendarDao", "Exception while getting next event: " + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (event != null) {
            list.add(new AppCalendarEventListItem(event));
        }
        list.add(createDefaultDestinationItem(DestinationGroup.HOME));
        list.add(createDefaultDestinationItem(DestinationGroup.WORK));

        // Recent destinations, newest first.
        DestinationDao_Impl destinationDao = (DestinationDao_Impl) destinationRepository.destinationDao;
        // Recent destinations are rows with group value 0 or 3, newest timeMillisec first; the
        // query runs against the DAO's database, and each row is mapped to a Destination by column
        // name.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM destinations WHERE destinationGroupEnum = 0 OR destinationGroupEnum = 3 ORDER BY timeMillisec DESC",
                0);
        destinationDao.__db.b();
        Cursor destinationCursor = DBUtil.query(destinationDao.__db, query, false, null);
        ArrayList<Destination> recentDestinations;
        try {
            int idIndex = destinationCursor.getColumnIndexOrThrow("destinationID");
            int nameIndex = destinationCursor.getColumnIndexOrThrow("locationName");
            int latitudeIndex = destinationCursor.getColumnIndexOrThrow("destinationLatitude");
            int longitudeIndex = destinationCursor.getColumnIndexOrThrow("estinationLongitude");
            int groupIndex = destinationCursor.getColumnIndexOrThrow("destinationGroupEnum");
            int timeIndex = destinationCursor.getColumnIndexOrThrow("timeMillisec");
            recentDestinations = new ArrayList<>(destinationCursor.getCount());
            while (destinationCursor.moveToNext()) {
                Destination destination = new Destination();
                destination.setDestinationID(destinationCursor.getLong(idIndex));
                destination.setLocationName(destinationCursor.getString(nameIndex));
                // Null coordinates stay null instead of becoming 0.0.
                destination.setDestinationLatitude(destinationCursor.isNull(latitudeIndex) ? null
                        : Double.valueOf(destinationCursor.getDouble(latitudeIndex)));
                destination.setDestinationLongitude(destinationCursor.isNull(longitudeIndex) ? null
                        : Double.valueOf(destinationCursor.getDouble(longitudeIndex)));
                destination.setDestinationGroupEnum(destinationCursor.getInt(groupIndex));
                destination.setTimeMillisec(destinationCursor.getLong(timeIndex));
                recentDestinations.add(destination);
            }
        } finally {
            // Cursor and query are released even if a column lookup throws.
            destinationCursor.close();
            query.release();
        }
        // The header and items are added only when at least one recent destination exists.
        if (recentDestinations.size() > 0) {
            list.add(new RecentListHeader(clearRecentsHandler, 2131953504, true));
            list.addAll(q1.a.a.a.w0.l.c1.a.a1(recentDestinations));
        }
        return list;
    }

    public final FlowHandler createFlowHandler() {
        // Returns null when the fragment is not attached to an activity, so callers must handle a
        // null handler.
        FragmentActivity activity = getActivity();
        FlowHandler flowHandler = null;
        if (activity != null) {
            ActivityHelper helper = new ActivityHelper(getActivity(), null);
            flowHandler = new FlowHandler(getActivity(), helper, new FlowHandlerCallback(this));
        }
        return flowHandler;
    }

    /**
     * Builds the row for Home or Work from the destination stored under that group's value; any
     * group other than HOME gets the second icon and title resources.
     */
    public final SearchDefaultDestinationItem createDefaultDestinationItem(DestinationGroup group) {
        DestinationRepository repository = this.destinationRepository;
        int groupValue = group.value;
        DestinationDao destinationDao = repository.destinationDao;
        Destination destination = ((DestinationDao_Impl) destinationDao).getDestinationByGroup(groupValue);
        DestinationGroup home = DestinationGroup.HOME;
        int iconRes;
        if (group == home) {
            iconRes = 2131232168;
        } else {
            iconRes = 2131232169;
        }
        SearchDefaultDestinationItem item;
        // A stored home or work destination shows its location name, and a click opens it through
        // DefaultDestinationClickHandler.
        if (destination != null && destination.isHomeOrWorkDestination()) {
            String title = getString(group == home ? 2131952054 : 2131952154);
            String locationName = destination.getLocationName();
            item = new SearchDefaultDestinationItem(title, locationName, iconRes,
                    new DefaultDestinationClickHandler(this, destination));
        } else {
            // While Home or Work is being chosen, unset defaults are not listed.
            if (groupToSet != null) {
                return null;
            }
            // For an unset group, a prompt row with an empty subtitle whose handler starts adding
            // that group.
            String title = getString(group == home ? 2131953469 : 2131953471);
            if (destination != null) {
                destination.getLocationName();
            }
            item = new SearchDefaultDestinationItem(title, "", iconRes,
                    new AddDefaultDestinationClickHandler(this, group));
        }
        return item;
    }

    /**
     * Pushes route selection with autoStart always on, then hides the keyboard and clears the
     * shared reference.
     */
    public final void openRouteSelect(Destination destination) {
        RouteSelectFragment fragment = new RouteSelectFragment();
        fragment.destination = destination;
        fragment.autoStart = true;
        pushFragment(fragment);
        // Hide the soft keyboard of the last focused view.
        WeakReference<View> focusedViewRef = KeyboardHelper.focusedViewRef;
        if (focusedViewRef != null) {
            View view = focusedViewRef.get();
            if (view != null) {
                Context context = view.getContext();
                Object systemService;
                if (context != null) {
                    systemService = context.getSystemService("input_method");
                } else {
                    systemService = null;
                }
                InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager) ? null
                        : systemService);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 2);
                }
            }
        }
        KeyboardHelper.focusedViewRef = null;
    }

    /**
     * Empties the list and shows the set-default panel; focus goes to the search box only when
     * DeviceUtil allows auto focus.
     */
    public final void showSetDefaultDestination() {
        adapter.setItems(new ArrayList<>());
        noResultsView.setVisibility(8);
        setDefaultView.setVisibility(0);
        if (DeviceUtil.shouldAutoFocus(getContext())) {
            searchLayout.getSearchBox().requestFocus();
        }
        // Only WORK replaces the panel's icon and texts; for other groups the panel keeps what it
        // already shows.
        if (groupToSet == DestinationGroup.WORK) {
            setDefaultIcon.setImageDrawable(getResources().getDrawable(2131232169));
            setDefaultTitle.setText(getString(2131952136));
            setDefaultSubtitle.setText(getString(2131953470));
        }
    }

    @Override
    public String getScreenTitle() {
        return "";
    }
}
