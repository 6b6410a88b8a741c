/*
 * Lists the device calendars grouped by account and lets the user tick which ones are selected.
 * onViewCreated attaches the checkable adapter. CalendarLoader then queries CalendarContract on a
 * background thread, stores the result in allCalendars and hands off to the UI thread with
 * CalendarUiAction. loadCalendarItems turns allCalendars and the stored selected ids into header
 * and calendar rows, drops duplicate item ids and posts the rows through CalendarListRunnable.
 * Each check change writes the id set through AppConfig.featureChecker and calls loadCalendarItems
 * again, so the rows follow the stored selection.
 */
package nl.talririx.controllers.fragments.settings.general.calendar;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.config.AppConfig;
import app.shared.ui.adapters.country.CountryPickerAdapter;
import app.common.controllers.fragments.settings.general.calendar.CalendarListRunnable;
import app.common.controllers.fragments.settings.general.calendar.CalendarUiAction;
import util.SafeCalls;
import app.shared.common.util.logging.ApiLogger;
import app.common.core.utils.preferences.CalendarIdsPreference;
import adapter.ListItem;
import app.common.lists.events.listeners.ItemCheckedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.settings.BaseSettingsFragment;
import nl.talririx.models.data.calendar.AppCalendar;
import nl.talririx.models.listitems.calendar.CalendarSelectionHeaderListItem;
import nl.talririx.models.listitems.calendar.CalendarSelectionListItem;
import nl.talririx.models.listitems.simple.SimpleTextListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import org.jetbrains.anko.AsyncKt;

public final class SettingsCalendarOverviewFragment extends BaseSettingsFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Account name to calendars. It stays null until the loader has run, and loadCalendarItems
     * throws UninitializedPropertyAccessException if called before that.
     */
    public Map<String, ? extends List<AppCalendar>> allCalendars;
    public HashMap _$_findViewCache;
    /**
     * Created once per fragment instance, so it survives view re-creation. The constructor
     * configures it.
     */
    public final CountryPickerAdapter adapter = new CountryPickerAdapter();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(2131558737, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.calendarRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "calendarRecyclerView");
        // The layout manager and adapter are attached before loading starts, so the list is ready
        // when the rows are posted.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.calendarRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "calendarRecyclerView");
        recyclerView2.setAdapter(this.adapter);

        // Reads the device calendars grouped by account in the background, then shows them on the UI thread
        final class CalendarLoader extends Lambda<Unit> implements Function1<org.jetbrains.anko.AnkoAsyncContext<SettingsCalendarOverviewFragment>, Unit> {
            public CalendarLoader() {
                // Arity 1: the Anko async context.
                super(1);
            }

            @Override
            public Unit invoke(org.jetbrains.anko.AnkoAsyncContext<SettingsCalendarOverviewFragment> asyncContext) {
                Intrinsics.checkParameterIsNotNull(asyncContext, "$receiver");
                SettingsCalendarOverviewFragment fragment = SettingsCalendarOverviewFragment.this;
                // Uses the view passed to onViewCreated, so the loader reads the context of the
                // view it was started for.
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
                Intrinsics.checkParameterIsNotNull(context, "context");
                HashMap<String, ArrayList<AppCalendar>> calendarsByAccount = new HashMap<>();
                // Checked again on the background thread. Without the grant the map stays empty,
                // and loadCalendarItems then shows the single "no calendars found" row.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                    Cursor cursor = null;
                    try {
                        // The getString and getInt indexes below follow this projection order: 0
                        // id, 1 display name, 2 account name, 3 color.
                        cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                                new String[]{"_id", "calendar_displayName", "account_name", "calendar_color"},
                                null, null, null);
                        // A null cursor leaves the map empty.
                        if (cursor != null) {
                            int count = cursor.getCount();
                            for (int position = 0; position < count; position++) {
                                cursor.moveToPosition(position);
                                // Rows with the same account name share one list. For example, two
                                // calendars of account "a" end up under key "a" in query order.
                                String accountName = cursor.getString(2);
                                int id = cursor.getInt(0);
                                String displayName = cursor.getString(1);
                                // A null display name throws IllegalStateException here. The catch
                                // below then ends the loop, keeping the calendars read so far.
                                Intrinsics.checkExpressionValueIsNotNull(displayName, "it.getString(1)");
                                int color = cursor.getInt(3);
                                AppCalendar calendar = new AppCalendar(id, displayName, color);
                                Intrinsics.checkExpressionValueIsNotNull(accountName, "accountName");
                                ArrayList<AppCalendar> calendars = calendarsByAccount.get(accountName);
                                if (calendars == null) {
                                    calendars = new ArrayList<>();
                                    calendarsByAccount.put(accountName, calendars);
                                }
                                calendars.add(calendar);
                            }
                        }
                    } catch (Exception e) {
                        // Failures are only logged, so the screen still gets whatever part of the
                        // map was built.
                        ApiLogger.e("CalendarDao", "Exception while getting calendars: " + e);
                    } finally {
                        if (cursor != null) {
                            // The finally block closes the cursor on both the normal and the
                            // failing path.
                            cursor.close();
                        }
                    }
                }
                // Assigned before the UI-thread hand-off, so the work posted there sees the
                // finished map.
                fragment.allCalendars = calendarsByAccount;
                AsyncKt.uiThread(asyncContext, new CalendarUiAction(this));
                return Unit.INSTANCE;
            }
        }

        // The null second argument means no exception handler is passed to doAsync.
        AsyncKt.doAsync(this, null, new CalendarLoader());
    }

    @Override
    public String getScreenTitle() {
        String string = getString(R.string.select_calendars);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.select_calendars)");
        return string;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Builds the list items from all calendars, marks the selected ones and posts them to the list.
     */
    public static final void loadCalendarItems(SettingsCalendarOverviewFragment settingsCalendarOverviewFragment, Context context) {
        // The list sits in a Ref.ObjectRef so it can be swapped for the deduplicated list and
        // still be the object CalendarListRunnable reads.
        Ref.ObjectRef items = new Ref.ObjectRef();
        items.element = new ArrayList();
        Map<String, ? extends List<AppCalendar>> map = settingsCalendarOverviewFragment.allCalendars;
        if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("allCalendars");
            throw null;
        }
        // i numbers the headers in the order they are added. With two accounts the headers get 0
        // and 1 and the trailing empty header gets 2; with an empty map the trailing header gets
        // 0.
        int i = 0;
        if (map.isEmpty()) {
            ArrayList list = (ArrayList) items.element;
            String string = settingsCalendarOverviewFragment.getString(R.string.no_calendars_found);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.no_calendars_found)");
            list.add(new SimpleTextListItem(string, false, 0, 0, 14, null));
        } else {
            Map<String, ? extends List<AppCalendar>> map2 = settingsCalendarOverviewFragment.allCalendars;
            if (map2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("allCalendars");
                throw null;
            }
            // Account order follows the map's iteration order, which is unspecified for the
            // HashMap the loader stores.
            for (Map.Entry<String, ? extends List<AppCalendar>> next : map2.entrySet()) {
                ArrayList list2 = (ArrayList) items.element;
                String str = next.getKey();
                int i2 = i + 1;
                list2.add(new CalendarSelectionHeaderListItem(str, i));
                for (AppCalendar appCalendar : next.getValue()) {
                    ArrayList list3 = (ArrayList) items.element;
                    // Read once per calendar. A null result counts as an empty set, so no row
                    // starts checked.
                    Set<String> selectedIds = AppConfig.featureChecker.getSelectedCalendarIds(context);
                    if (selectedIds == null) {
                        selectedIds = new LinkedHashSet<>();
                    }
                    // Ids are matched as decimal strings. Calendar 7 with stored {"7", "12"} is
                    // shown checked.
                    list3.add(new CalendarSelectionListItem(appCalendar, selectedIds.contains(String.valueOf(appCalendar.getId()))));
                }
                i = i2;
            }
        }
        ((ArrayList) items.element).add(new CalendarSelectionHeaderListItem("", i));

        // Keep only the first item of each item id
        HashSet<Object> seenIds = new HashSet<>();
        ArrayList<Object> distinctItems = new ArrayList<>();
        for (Object item : (ArrayList) items.element) {
            // HashSet.add returns false for an id already seen. distinctItems is filled in list
            // order, so the first item with an id keeps its place.
            if (seenIds.add(((ListItem) item).getItemId())) {
                distinctItems.add(item);
            }
        }
        // The holder now points to the deduplicated list, which is the one the runnable posted
        // below reads.
        items.element = new ArrayList<>(distinctItems);

        RecyclerView recyclerView = (RecyclerView) settingsCalendarOverviewFragment._$_findCachedViewById(R.id.calendarRecyclerView);
        // Null once the view is gone, for example after onDestroyView, and then nothing is posted.
        if (recyclerView != null) {
            // Posting defers the update to the RecyclerView's message queue instead of changing
            // the adapter mid-call.
            recyclerView.post(new CalendarListRunnable(settingsCalendarOverviewFragment, items));
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The lookup stores the found view per id. With no root view it returns null and caches
     * nothing.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * The adapter is configured here, before any view exists, so every view this fragment creates
     * shares the same listener and flags.
     */
    public SettingsCalendarOverviewFragment() {
        this.adapter.setCheckable(true);
        this.adapter.setSelectable(true);
        // Called for each check change in the list.
        this.adapter.checkedChangeListener = new ItemCheckedListener<ListItem>() {
            @Override
            public final void onItemChecked(ListItem listItem, Boolean bool) {

                // Stores the (de)selected calendar id and rebuilds the list
                final class CalendarCheckAction extends Lambda<Unit> implements Function2<CalendarSelectionListItem, Context, Unit> {
                    public CalendarCheckAction() {
                        // Arity 2: the calendar row and the context.
                        super(2);
                    }

                    @Override
                    public Unit invoke(CalendarSelectionListItem calendarItem, Context context) {
                        Intrinsics.checkParameterIsNotNull(calendarItem, "calendarItem");
                        Intrinsics.checkParameterIsNotNull(context, "context");
                        AppCalendar appCalendar = calendarItem.getAppCalendar();
                        // The checked flag captured from onItemChecked. A null flag would throw
                        // when unboxed below.
                        Boolean checked = bool;
                        Intrinsics.checkExpressionValueIsNotNull(checked, "checked");
                        boolean isChecked = checked;
                        CalendarIdsPreference preference = AppConfig.featureChecker;
                        // Read, change, then write back. Unchecking calendar 12 with stored {"7",
                        // "12"} stores {"7"}, and checking it again adds "12" back.
                        Set<String> selectedIds = preference.getSelectedCalendarIds(context);
                        if (selectedIds == null) {
                            selectedIds = new LinkedHashSet<>();
                        }
                        if (isChecked) {
                            selectedIds.add(String.valueOf(appCalendar.getId()));
                        } else {
                            selectedIds.remove(String.valueOf(appCalendar.getId()));
                        }
                        preference.setSelectedCalendarIds(context, selectedIds);
                        // The list is rebuilt from the preference just written, so every row's
                        // check state matches the stored set.
                        SettingsCalendarOverviewFragment.loadCalendarItems(SettingsCalendarOverviewFragment.this, context);
                        return Unit.INSTANCE;
                    }
                }

                // Header and text rows reach safeLet as null, as does the context once the
                // fragment is detached.
                SafeCalls.safeLet((CalendarSelectionListItem) (listItem instanceof CalendarSelectionListItem ? listItem : null), SettingsCalendarOverviewFragment.this.getContext(), new CalendarCheckAction());
            }
        };
    }
}
