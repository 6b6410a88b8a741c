/*
 * Drives a home-screen widget that shows a route summary (departure, delay, arrival and the last
 * update time) towards a saved destination, or prompts the user to add home or work. Broadcasts
 * arrive in onReceive, which either starts a route via StartRouteTask, stores a destination passed
 * in the intent, or refreshes widgets; refreshes go through onUpdate or updateAllWidgets to
 * updateWidgetInstance, which gives each widget id a fresh instance. updateWidget fills that
 * instance's fields, loads destinations and, through DestinationsLoadedCallback, runs
 * RefreshViewsTask, which sets labels and click actions and starts the route calculation. The
 * result comes back to onRouteCalculated on the same instance, which writes route data or an error
 * state into that widget's RemoteViews and pushes them.
 */
package nl.talririx.services.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.widget.RemoteViews;

import nl.talririx.fmcore.data.databases.DefaultDestinationRepository;
import app.shared.core.data.routes.model.Route;
import app.shared.core.display.utils.DisplayUtils;
import app.shared.core.listeners.route.select.RouteSelectListener;
import text.Analytics;
import logging2.AppLogger;
import app.shared.ui.widgets.DestinationsLoadedCallback;
import app.shared.ui.widgets.RouteCalculatedCallback;
import app.shared.ui.widgets.StartRouteTask;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import nl.talririx.R;
import nl.talririx.controllers.activities.launcher.LauncherActivity;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest;
import nl.talririx.fmcore.models.enums.CalculateRouteResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fields describe the widget being updated; each widget id is updated through its own instance
 * (updateWidgetInstance), so its callbacks read that widget's fields.
 */
public final class RoutePlannerWidget extends AppWidgetProvider implements RouteSelectListener {

  public static final int NO_FLAGS;
  public AppWidgetManager appWidgetManager;
  public int appWidgetId;
  public Context context;
  /**
   * Built fresh from the layout in every updateWidget call; changes made to it only reach the
   * screen once it is passed to updateAppWidget.
   */
  public RemoteViews remoteViews;
  /**
   * Passed to the route calculation, and compared with workDestination and homeDestination in
   * onRouteCalculated to pick the title.
   */
  public Destination routeDestination;
  public Destination workDestination;
  public Destination homeDestination;
  /**
   * Last known location from Analytics, taken at the start of updateWidget or of a startRoute
   * broadcast and passed alongside routeDestination to the route calculation.
   */
  public Location location;

  static {
    NO_FLAGS = 0;
  }

  /** Updates the widget, ignoring any failure of the widget host. */
  public static final void safeUpdateAppWidget(AppWidgetManager manager, int appWidgetId,
      RemoteViews remoteViews) {
    Intrinsics.checkNotNullParameter(manager, "$this$safeUpdateAppWidget");
    try {
      manager.updateAppWidget(appWidgetId, remoteViews);
    } catch (Exception unused) {
    }
  }

  public final void setHomeDestination(Destination destination) {
    // A destination is kept only if it has a location; for example, a destination whose
    // getLocation() returns null, or a null argument, leaves homeDestination null, which makes
    // RefreshViewsTask show the add-home state.
    this.homeDestination = (destination != null ? destination.getLocation() : null) == null ? null : destination;
  }

  public final void setWorkDestination(Destination destination) {
    this.workDestination = (destination != null ? destination.getLocation() : null) == null ? null : destination;
  }

  public final void updateWidgetsFromIntent(Context context, Intent intent) {
    AppWidgetManager instance = AppWidgetManager.getInstance(context);
    Intrinsics.checkNotNullExpressionValue(instance, "AppWidgetManager.getInstance(context)");
    // Reads the standard AppWidgetManager.EXTRA_APPWIDGET_IDS key; if the intent lacks it, the
    // null check on the next line throws instead of updating.
    int[] intArrayExtra = intent.getIntArrayExtra("appWidgetIds");
    Intrinsics.checkNotNullExpressionValue(intArrayExtra, "intent.getIntArrayExtra(\u2026ager.EXTRA_APPWIDGET_IDS)");
    onUpdate(context, instance, intArrayExtra);
  }

  public final void setLastUpdatedText() {
    RemoteViews remoteViews = this.remoteViews;
    if (remoteViews != null) {
      // The time is formatted as hours and minutes in 24-hour form, e.g. 14:05, and substituted
      // into the last_updated string.
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
      Date date = new Date();
      Context context = this.context;
      if (context != null) {
        String string = context.getString(R.string.last_updated);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.last_updated)");
        String format = String.format(string, Arrays.copyOf(new Object[]{simpleDateFormat.format(
            date)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        remoteViews.setTextViewText(R.id.lastUpdatedTxt, format);
        // 8 is View.GONE: the refresh spinner is hidden once a final state is shown.
        remoteViews.setViewVisibility(R.id.refreshImage, 8);
        return;
      }
      // Reached only when remoteViews exists but context was never set, i.e. updateWidget has not
      // run on this instance.
      Intrinsics.throwUninitializedPropertyAccessException("context");
      throw null;
    }
  }

  public final void showErrorState(boolean canRefresh) {
    RemoteViews remoteViews = this.remoteViews;
    if (remoteViews != null) {
      remoteViews.setViewVisibility(R.id.refreshImage, 8);
      String text;
      // A refreshable failure invites the user to retry with the app name filled in; otherwise the
      // text points to the settings instead.
      if (canRefresh) {
        Context context = this.context;
        String str = "context";
        if (context != null) {
          Object[] objArr = new Object[1];
          if (context != null) {
            objArr[0] = context.getString(nl.talririx.R.string.app_name);
            text = context.getString(R.string.routeWidgetRefresh, objArr);
          } else {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException(str);
          throw null;
        }
      } else {
        Context context3 = this.context;
        if (context3 != null) {
          text = context3.getString(R.string.routeWidgetUpdateSettings);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("context");
          throw null;
        }
      }
      // The error text replaces the title and the location line is hidden, but the container stays
      // visible so its refresh click action can still be used.
      remoteViews.setTextViewText(R.id.titleTxt, text);
      remoteViews.setViewVisibility(R.id.locationTxt, 8);
      setLastUpdatedText();
      remoteViews.setViewVisibility(R.id.container, 0);
      // Pushes straight to this instance's widget id; nothing is pushed if updateWidget never set
      // the manager.
      AppWidgetManager appWidgetManager = this.appWidgetManager;
      if (appWidgetManager != null) {
        int appWidgetId = this.appWidgetId;
        Intrinsics.checkNotNullParameter(appWidgetManager, "$this$safeUpdateAppWidget");
        try {
          appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } catch (Exception unused) {
        }
      }
    }
  }

  public final void updateAllWidgets(Context context) {
    AppWidgetManager instance = AppWidgetManager.getInstance(context);
    // Asks the manager for every widget id bound to this provider, so a refresh here covers all
    // placed widgets whatever broadcast triggered it.
    int[] appWidgetIds = instance.getAppWidgetIds(new ComponentName(context, RoutePlannerWidget.class));
    Intrinsics.checkNotNullExpressionValue(appWidgetIds, "appWidgetManager.getAppWidgetIds(componentName)");
    for (int appWidgetId : appWidgetIds) {
      Intrinsics.checkNotNullExpressionValue(instance, "appWidgetManager");
      updateWidgetInstance(context, instance, appWidgetId);
    }
  }

  /** Updates one widget through its own instance, so its fields are not shared with others. */
  private void updateWidgetInstance(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
    // A new instance per id keeps the fields of one widget from being overwritten while another
    // widget's asynchronous callbacks are still pending.
    RoutePlannerWidget widget = new RoutePlannerWidget();
    // Only the three destinations are copied; context, location, manager and views are filled in
    // by updateWidget on the new instance.
    widget.homeDestination = this.homeDestination;
    widget.workDestination = this.workDestination;
    widget.routeDestination = this.routeDestination;
    widget.updateWidget(context, appWidgetManager, appWidgetId);
  }

  public final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
    // These fields must be set before the destination load starts, because the callbacks and
    // RefreshViewsTask read them and throw if context is missing.
    this.context = context;
    this.location = Analytics.getLastLocation(context);
    this.appWidgetId = appWidgetId;
    this.appWidgetManager = appWidgetManager;
    this.remoteViews = new RemoteViews(context.getPackageName(), (int) R.layout.route_planner_widget);

    // Fills in the labels and click actions, then starts the route calculation for this widget.
    final class RefreshViewsTask extends Lambda<Unit> implements Function0<Unit> {
      @Override
      public Unit invoke() {
        // Runs after the destination load, reading fields of the instance that called
        // updateWidget, including any destinations the load set.
        RoutePlannerWidget widget = RoutePlannerWidget.this;
        RemoteViews remoteViews = widget.remoteViews;
        if (remoteViews != null) {
          Context widgetContext = widget.context;
          if (widgetContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
          }
          remoteViews.setTextViewText(2131362222, widgetContext.getString(2131951836));
          remoteViews.setTextViewText(2131362582, widgetContext.getString(2131952216));
          remoteViews.setTextViewText(2131364657, widgetContext.getString(2131954015));
          // 0 is View.VISIBLE: the refresh spinner shows while the route is calculating and is
          // hidden again by setLastUpdatedText or showErrorState.
          remoteViews.setViewVisibility(R.id.refreshImage, 0);
          // Missing home takes priority over missing work; in either case the container, location
          // line and spinner are hidden so only the title prompt remains.
          if (widget.homeDestination == null) {
            remoteViews.setTextViewText(R.id.titleTxt, widgetContext.getString(2131951729));
            remoteViews.setViewVisibility(R.id.locationTxt, 8);
            remoteViews.setViewVisibility(R.id.container, 8);
            remoteViews.setViewVisibility(R.id.refreshImage, 8);
          } else if (widget.workDestination == null) {
            remoteViews.setTextViewText(R.id.titleTxt, widgetContext.getString(2131951742));
            remoteViews.setViewVisibility(R.id.locationTxt, 8);
            remoteViews.setViewVisibility(R.id.container, 8);
            remoteViews.setViewVisibility(R.id.refreshImage, 8);
          }
          // Tapping the container sends ACTION_APPWIDGET_UPDATE without widget ids; such a
          // broadcast ends in the final else branch of onReceive and refreshes every widget.
          Intent updateIntent = new Intent(widgetContext, RoutePlannerWidget.class);
          updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
          // The fixed request code with FLAG_UPDATE_CURRENT means all widgets share one
          // PendingIntent for this click.
          PendingIntent broadcast = PendingIntent.getBroadcast(widgetContext, 1234, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
          Intrinsics.checkNotNullExpressionValue(broadcast, "PendingIntent.getBroadca\u2026tent.FLAG_UPDATE_CURRENT)");
          remoteViews.setOnClickPendingIntent(R.id.container, broadcast);
          Intent launchIntent = new Intent(widgetContext, LauncherActivity.class);
          // The title opens LauncherActivity with addHome or addWork when that destination is
          // missing; with both set the intent has no action, and a successful route later replaces
          // this click with the startRoute broadcast.
          if (widget.homeDestination == null) {
            launchIntent.setAction("addHome");
          } else if (widget.workDestination == null) {
            launchIntent.setAction("addWork");
          }
          PendingIntent activity = PendingIntent.getActivity(widgetContext, 4321, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
          Intrinsics.checkNotNullExpressionValue(activity, "PendingIntent.getActivit\u2026_UPDATE_CURRENT\n        )");
          remoteViews.setOnClickPendingIntent(R.id.titleTxt, activity);
        }
        // The calculation starts whatever branch was taken above; its result reaches
        // onRouteCalculated on this instance through RouteCalculatedCallback.
        DisplayUtils.BaseReportDataBus.calculateRoute(widget.routeDestination, widget.location,
            new RouteCalculatedCallback(RoutePlannerWidget.this));
        // Pushes the interim state (labels, click actions, spinner) at once, before the route
        // result arrives.
        safeUpdateAppWidget(appWidgetManager, appWidgetId, RoutePlannerWidget.this.remoteViews);
        return Unit.INSTANCE;
      }

      RefreshViewsTask() {
        super(0);
      }
    }

    RefreshViewsTask refreshViewsTask = new RefreshViewsTask();
    // RefreshViewsTask is not run here; it is handed to the callback, so the views are filled only
    // once the destinations have loaded.
    DefaultDestinationRepository destinationRepository = new DefaultDestinationRepository(context);
    destinationRepository.loadDestinations(1,
        new DestinationsLoadedCallback(this, destinationRepository, refreshViewsTask));
  }

  @Override
  public void onEnabled(Context context) {
    // Called when the first widget of this provider is placed, so every existing id gets a full
    // refresh.
    if (context != null) {
      updateAllWidgets(context);
    } else {
      Intrinsics.checkNotNullParameter(context, "context");
      throw null;
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(context, "context");
      throw null;
    } else if (intent == null) {
      Intrinsics.checkNotNullParameter(intent, "intent");
      throw null;
    } else {
      // super dispatches the standard widget broadcasts to onUpdate, onEnabled and the others
      // first; the checks below then add the custom actions.
      super.onReceive(context, intent);
      // A startRoute tap only needs context and location on this instance; StartRouteTask runs
      // after the destinations load, so it sees the current home and work.
      if (Intrinsics.areEqual("startRoute", intent.getAction())) {
        this.context = context;
        this.location = Analytics.getLastLocation(context);
        StartRouteTask startRouteTask = new StartRouteTask(this, context);
        DefaultDestinationRepository destinationRepository = new DefaultDestinationRepository(context);
        destinationRepository.loadDestinations(1,
            new DestinationsLoadedCallback(this, destinationRepository, startRouteTask));
      } else if (intent.hasExtra("forceUpdate")) {
        // forceUpdate refreshes only the ids listed in the intent, not every widget.
        updateWidgetsFromIntent(context, intent);
      } else if (intent.hasExtra("hasDestinationItem")) {
        AppLogger.debug("Update destination item from intent");
        // Missing extras fall back to id -1, group 0 and coordinates -1.0, -1.0; a missing
        // locationName makes the null check below throw.
        Destination destination = new Destination();
        destination.setDestinationID(intent.getLongExtra("id", -1));
        String stringExtra = intent.getStringExtra("locationName");
        Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"locationName\")");
        destination.setLocationName(stringExtra);
        destination.setDestinationGroupEnum(intent.getIntExtra("destGroup", 0));
        destination.setLocation(Analytics.createLocation(intent.getDoubleExtra("lat", -1.0d),
            intent.getDoubleExtra("lng", -1.0d)));
        // Group 1 is stored as home; any other value, including the default 0, is stored as work.
        if (destination.getDestinationGroupEnum() == 1) {
          setHomeDestination(destination);
        } else {
          setWorkDestination(destination);
        }
        // The stored destination reaches each widget because updateWidgetInstance copies it into
        // the new per-widget instance.
        updateWidgetsFromIntent(context, intent);
      } else {
        // Any other broadcast, including standard widget broadcasts that super already handled,
        // also refreshes every widget of this provider.
        updateAllWidgets(context);
      }
    }
  }

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(context, "context");
      throw null;
    } else if (appWidgetManager == null) {
      Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
      throw null;
    } else if (appWidgetIds != null) {
      // Each id gets its own instance, so a widget's fields stay its own while its callbacks are
      // pending.
      for (int appWidgetId : appWidgetIds) {
        updateWidgetInstance(context, appWidgetManager, appWidgetId);
      }
    } else {
      Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
      throw null;
    }
  }

  @Override
  public void onDisabled(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
  }

  @Override
  public void onRouteCalculated(CalculateRouteResponse response, List<Route> list, CalculateRouteRequest calculateRouteRequest) {
    // Only a SUCCESS with at least one route shows route data; a SUCCESS with a null or empty list
    // falls through to the refreshable error state.
    if (response == CalculateRouteResponse.SUCCESS && list != null && (!list.isEmpty())) {
      if (list.size() > 0) {
        Context context = this.context;
        if (context != null) {
          Intent intent = new Intent(context, RoutePlannerWidget.class);
          intent.setAction("startRoute");
          Context context2 = this.context;
          if (context2 != null) {
            // From now on a title tap sends the startRoute broadcast handled in onReceive,
            // replacing the launcher action set by RefreshViewsTask.
            PendingIntent broadcast = PendingIntent.getBroadcast(context2, 67821, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            RemoteViews remoteViews = this.remoteViews;
            if (remoteViews != null) {
              remoteViews.setOnClickPendingIntent(R.id.titleTxt, broadcast);
            }
            // Only the first route in the list is shown.
            Route route = list.get(0);
            RemoteViews remoteViews2 = this.remoteViews;
            if (remoteViews2 != null) {
              // The title becomes Work or Home when routeDestination equals that saved
              // destination; otherwise the title set earlier is left unchanged.
              if (Intrinsics.areEqual(this.routeDestination, this.workDestination)) {
                Context context3 = this.context;
                if (context3 != null) {
                  remoteViews2.setTextViewText(R.id.titleTxt, context3.getString(R.string.Work));
                } else {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  throw null;
                }
              } else if (Intrinsics.areEqual(this.routeDestination, this.homeDestination)) {
                Context context4 = this.context;
                if (context4 != null) {
                  remoteViews2.setTextViewText(R.id.titleTxt, context4.getString(R.string.Home));
                } else {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  throw null;
                }
              }
              int locationViewId = R.id.locationTxt;
              // Any exception while filling the route fields, including a missing context thrown
              // inside this block, is logged and the partly filled views are still pushed below.
              try {
                remoteViews2.setViewVisibility(locationViewId, 0);
                remoteViews2.setViewVisibility(R.id.container, 0);
                remoteViews2.setTextViewText(R.id.etdTxt, route.getEtdText());
                Context context5 = this.context;
                if (context5 != null) {
                  String string = context5.getString(R.string.widget_delay_value);
                  Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.widget_delay_value)");
                  // The delay is truncated to whole minutes and passed as text; for example 150
                  // seconds becomes "2".
                  String format = String.format(string,
                      Arrays.copyOf(new Object[]{TimeUnit.SECONDS.toMinutes(
                          route.summary.getDelayInSeconds()) + ""}, 1));
                  Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                  remoteViews2.setTextViewText(R.id.delayTxt, format);
                  Context context6 = this.context;
                  if (context6 != null) {
                    remoteViews2.setTextViewText(R.id.etaTxt, DisplayUtils.BaseReportDataBus.getEtaText(route, context6));
                    setLastUpdatedText();
                  } else {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                  }
                } else {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  throw null;
                }
              } catch (Exception exception) {
                AppLogger.reportException("Exception updating widget: " + exception, exception);
              }
              // Pushes whatever the block above managed to set, so the click action and title
              // still reach the widget after a failure.
              AppWidgetManager appWidgetManager = this.appWidgetManager;
              if (appWidgetManager != null) {
                int appWidgetId = this.appWidgetId;
                Intrinsics.checkNotNullParameter(appWidgetManager, "$this$safeUpdateAppWidget");
                try {
                  appWidgetManager.updateAppWidget(appWidgetId, remoteViews2);
                } catch (Exception unused) {
                }
              }
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("context");
          throw null;
        }
      }
    } else if (response == CalculateRouteResponse.ROUTE_IS_OUTSIDE_BENELUX_WITHOUT_NAVIGATION) {
      // ROUTE_IS_OUTSIDE_BENELUX_WITHOUT_NAVIGATION gets the non-refreshable state pointing to
      // settings; every other failure offers a refresh.
      showErrorState(false);
    } else {
      showErrorState(true);
    }
    // Every outcome is logged once, with a null response recorded as ERROR_RESPONSE_NULL.
    String str2 = response != null ? response.toString() : null;
    if (str2 == null) {
      str2 = "ERROR_RESPONSE_NULL";
    }
    Analytics.logEvent("fm widget - route updated", new StringParam("response", str2));
  }

  @Override
  public void onRouteUnavailable(CalculateRouteResponse response, Route route,
      CalculateRouteRequest calculateRouteRequest) {
  }
}
