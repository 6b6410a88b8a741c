/*
 * Shared base for the route widgets: subclasses supply one RemoteViews per display state plus
 * their WidgetType, and this class keeps the stored list of enabled widget types and runs each
 * refresh. Every non-null broadcast ends in onUpdate, which loads the location and the car
 * session's active route, then launches a RouteUpdateTask with this instance, the destination
 * database and a RouteUpdateCallback that holds a WidgetUpdater. The public fields (destinations,
 * routes, reports, forceRouteUpdate) are the state the task and the updater share, and
 * WidgetUpdater reads them to pick which view factory to call.
 */
package nl.talririx.services.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.Location;
import android.widget.RemoteViews;

import kotlin.jvm.internal.Intrinsics;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import util.DimensionUtils;

import alerts.AlertUtils;

import appinfo.AppInfo;

import session.CarSessionStore;

import widgetsupport.RouteUpdateCallback;
import widgetsupport.RouteUpdateTask;

import app.singleton.SingletonHolder;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import app.util.GeoUtils;

import nl.talririx.fmcore.data.databases.DestinationDatabase;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest;
import nl.talririx.fmcore.models.enums.CalculateRouteResponse;
import nl.talririx.models.data.DepartureTime;
import nl.talririx.models.enums.deeplink.WidgetType;

import settings.AppSettings;

import app.prefs.PreferenceValue;

import routing.RouteCalculators;

import app.route2.TalririxRoute;

public abstract class BaseRouteWidget extends AppWidgetProvider {

	public static final int VERSION = 0;

	public abstract RemoteViews createBasicView(Context ctx, Destination to);

	public abstract RemoteViews createDefaultView(Context ctx);

	public abstract RemoteViews createNoAddressView(Context ctx, Destination from, Destination to);

	public abstract RemoteViews createActiveRouteView(Context ctx, TalririxRoute activeRoute, List<? extends BaseReport> reportsOnRoute);

	public abstract RemoteViews createSuggestionView(Context ctx, TalririxRoute suggestedRoute, Destination destination, List<? extends BaseReport> reportsOnRoute);

	public abstract WidgetType getWidgetType();

	public ContextWrapper context;
	/**
	 * Starts as an empty list, so the view factories get a non-null list before any reports are
	 * loaded.
	 */
	public List<? extends BaseReport> reportsOnRoute = CollectionsKt.emptyList();

	public Location location;

	public Destination startDestination;
	public Destination endDestination;
	public Destination selectedDestination;

	public TalririxRoute activeRoute;
	public TalririxRoute suggestedRoute;

	/**
	 * Built on first access from the context field, so it must not be read before onUpdate assigns
	 * context.
	 */
	public final Lazy stateHolder = AlertUtils.lazy(new Function0() {
		@Override
		public final Object invoke() {
			SingletonHolder holder = WidgetState.holder;

			ContextWrapper contextWrapper = context;

			return (WidgetState) holder.getInstance(contextWrapper);
		}
	});

	/**
	 * Set by onReceive when an intent carries the forceRouteUpdate extra; nothing in this class
	 * clears it.
	 */
	public boolean forceRouteUpdate;

	public BaseRouteWidget() {
		new DepartureTime(8, 0);
		new DepartureTime(16, 30);
	}

	@Override
	public final void onDisabled(final Context context) {
		// Remove this widget type from the stored list of enabled widgets
		PreferenceValue enabledWidgetsKey = AppSettings.enabledWidgetsKey;
		// Reads the stored JSON list of enabled types, or the JSON of the key's default value when
		// nothing is stored.
		String storedJson = PreferenceManager.getDefaultSharedPreferences(context).getString(enabledWidgetsKey.name, new Gson().toJson(enabledWidgetsKey.defaultValue));
		ArrayList enabledWidgets;
		try {
			TypeToken<?> listType = TypeToken.getParameterized(ArrayList.class, WidgetType.class);
			enabledWidgets = (ArrayList) new Gson().fromJson(storedJson, listType.getType());
			// A JSON null and a parse failure both leave an empty list, so a corrupt value is
			// overwritten instead of stopping the disable.
			if (enabledWidgets == null) {
				enabledWidgets = new ArrayList<>();
			}
		} catch (Exception e) {
			enabledWidgets = new ArrayList<>();
		}
		// ArrayList.remove(Object) drops only the first matching entry, while onEnabled appends
		// without checking whether the type is already listed.
		enabledWidgets.remove(getWidgetType());
		PreferenceValue updatedKey = AppSettings.enabledWidgetsKey;
		// Saves only when the new JSON differs from the stored value; for example, removing a type
		// that was not listed saves nothing.
		if (!Intrinsics.areEqual(new Gson().toJson(enabledWidgets), PreferenceManager.getDefaultSharedPreferences(context).getString(updatedKey.name, new Gson().toJson(updatedKey.defaultValue)))) {
			updatedKey.save(context, new Gson().toJson(enabledWidgets));
		}

		// Runs once the last widget of this type is removed, so the shared WidgetState loses its
		// cached routes and destination, and both ids drop to -1.
		WidgetState widgetState = WidgetState.holder.getInstance(context);
		widgetState.cachedRoutes.clear();
		widgetState.selectedDestinationId = -1L;
		widgetState.cachedDestination = null;
		widgetState.startDestinationId = -1L;
	}

	@Override
	public final void onEnabled(final Context context) {
		// Add this widget type to the stored list of enabled widgets
		PreferenceValue enabledWidgetsKey = AppSettings.enabledWidgetsKey;
		String storedJson = PreferenceManager.getDefaultSharedPreferences(context).getString(enabledWidgetsKey.name, new Gson().toJson(enabledWidgetsKey.defaultValue));
		ArrayList enabledWidgets;
		try {
			TypeToken<?> listType = TypeToken.getParameterized(ArrayList.class, WidgetType.class);
			enabledWidgets = (ArrayList) new Gson().fromJson(storedJson, listType.getType());
			if (enabledWidgets == null) {
				enabledWidgets = new ArrayList<>();
			}
		} catch (Exception e) {
			enabledWidgets = new ArrayList<>();
		}
		enabledWidgets.add(getWidgetType());
		PreferenceValue updatedKey = AppSettings.enabledWidgetsKey;
		if (!Intrinsics.areEqual(new Gson().toJson(enabledWidgets), PreferenceManager.getDefaultSharedPreferences(context).getString(updatedKey.name, new Gson().toJson(updatedKey.defaultValue)))) {
			updatedKey.save(context, new Gson().toJson(enabledWidgets));
		}

		// Refreshes every placed widget of this concrete class; onReceive then calls onUpdate
		// again for the same enable broadcast.
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		ComponentName componentName = new ComponentName(context, this.getClass());
		this.onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(componentName));
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		if (intent == null) {
			return;
		}
		// Only enable and disable broadcasts go through AppWidgetProvider's dispatch to onEnabled
		// and onDisabled. Every other action, including the standard update, reaches onUpdate only
		// through the call below.
		if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(intent.getAction()) || AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction())) {
			super.onReceive(context, intent);
		}
		if (intent.hasExtra("forceRouteUpdate")) {
			forceRouteUpdate = true;
		}

		WidgetLogger.log("Intent received with action " + intent);

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		ComponentName componentName = new ComponentName(context, this.getClass());
		this.onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(componentName));
	}

	@Override
	public final void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
		// The updater gets the raw context and ids now but reads the widget's fields only when it
		// is invoked, so it sees whatever has been stored in them by then.
		WidgetUpdater updater = new WidgetUpdater(appWidgetIds, this, context, appWidgetManager);

		this.context = AppInfo.INSTANCE.wrap(context);
		location = GeoUtils.getLocation(context);

		DepartureTime morningDepartureTime = (DepartureTime) new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context).getString(AppSettings.morningDepartureKey.name, new Gson().toJson(AppSettings.morningDepartureKey.defaultValue)), DepartureTime.class);
		DepartureTime eveningDepartureTime = (DepartureTime) new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context).getString(AppSettings.eveningDepartureKey.name, new Gson().toJson(AppSettings.eveningDepartureKey.defaultValue)), DepartureTime.class);

		// A non-null activeRoute here makes WidgetUpdater show the active-route view, whatever the
		// other fields hold.
		activeRoute = CarSessionStore.Companion.getInstance(context).getActiveRoute();

		RouteUpdateCallback callback = new RouteUpdateCallback(this, context, updater);

		DestinationDatabase database = DestinationDatabase.Companion.getInstance(context);
		// The task gets this widget and the callback that holds the updater; in this method, that
		// callback is the only link from the route work to the view refresh.
		AlertUtils.launch(new RouteUpdateTask(this, database, callback, null));
	}

	/**
	 * Calendar.DAY_OF_WEEK gives 7 for Saturday and 1 for Sunday, in the device's default time
	 * zone, so only those two days count.
	 */
	public static final boolean isWeekend() {
		int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		return dayOfWeek == 7 || dayOfWeek == 1;
	}

	/**
	 * Adds the "[Widget] " prefix to every message before it goes to DimensionUtils.debug.
	 */
	public static final class WidgetLogger {
		public static void log(String message) {
			DimensionUtils.debug("[Widget] " + message);
		}
	}

	/**
	 * Makes onRerouteCalculated a final no-op, so subclasses cannot handle reroute results.
	 */
	public static abstract class EmptyRerouteListener implements RouteCalculators.OnRoutesCalculatedCallback {
		@Override
		public final void onRerouteCalculated(CalculateRouteResponse response, TalririxRoute route, CalculateRouteRequest request) {
		}
	}
}
