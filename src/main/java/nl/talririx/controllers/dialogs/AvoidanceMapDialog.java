/*
 * Shows a full-screen dialog offering a route that avoids a reported incident or traffic jam,
 * using a report and an extra travel time read from the fragment arguments in onAttach.
 * onViewCreated logs the showing, stamps shownAtMillis and, when a report is present, wires the
 * close and start-route buttons. onResume then starts a 20-second countdown whose ticks rewrite
 * the close button's label and whose finish counts as the user ignoring the offer. Accept, close
 * (via CloseAvoidanceDialogListener) and timeout each log the report id and send one "avoidance
 * pop up" analytics event.
 */
package nl.talririx.controllers.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import shared.app.core.reports.ReportMapper;
import text.Analytics;
import logging2.AppLogger;
import app.route.AppRouteService;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AvoidanceMapDialog
  extends DialogFragment
{
  /**
   * Views cached by id for _$_findCachedViewById; cleared in onDestroyView so a recreated view
   * tree is searched again.
   */
  public HashMap _$_findViewCache;
  /**
   * The running countdown; cancelled on resume before a new one starts, in onDetach, and by
   * CloseAvoidanceDialogListener.
   */
  public CountDownTimer autoCloseTimer;
  public BaseReport report;
  /**
   * Wall-clock time when the view was created; null until onViewCreated, which makes
   * getElapsedSeconds return 0.
   */
  public Long shownAtMillis;
  /**
   * Extra travel time written into analytics with a " min" suffix; null only when the fragment has
   * no arguments at all.
   */
  public Long travelTime;
  
  /**
   * Whole seconds since the dialog was shown, truncated: shown at 1,000 ms and read at 13,500 ms
   * gives 12,500 ms, so 12.
   */
  public static final long getElapsedSeconds(AvoidanceMapDialog paramAvoidanceMapDialog)
  {
    Long localLong = paramAvoidanceMapDialog.shownAtMillis;
    if (localLong != null) {
      return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - localLong.longValue());
    }
    return 0L;
  }
  
  public View _$_findCachedViewById(int paramInt)
  {
    // Created lazily, on the first lookup.
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    View localView = (View)_$_findViewCache.get(Integer.valueOf(paramInt));
    if (localView == null)
    {
      localView = getView();
      // Without a view there is nothing to search and nothing is cached, so a later call once the
      // view exists still finds it.
      if (localView == null) {
        return null;
      }
      localView = localView.findViewById(paramInt);
      // A null result is stored too, but get returns null for it next time, so such ids are
      // searched again on every call.
      _$_findViewCache.put(Integer.valueOf(paramInt), localView);
    }
    return localView;
  }
  
  public static final Function1 getOnAvoidCallback(AvoidanceMapDialog paramAvoidanceMapDialog)
  {
    Objects.requireNonNull(paramAvoidanceMapDialog);
    // Reports the uninitialized onAvoidCallback property
    Intrinsics.throwUninitializedPropertyAccessException("onAvoidCallback");
    throw null;
  }
  
  @Override
  public void onAttach(Context paramContext)
  {
    Intrinsics.checkNotNullParameter(paramContext, "context");
    super.onAttach(paramContext);
    Bundle localBundle = getArguments();
    BaseReport localBaseReport;
    if (localBundle != null) {
      // getParcelable yields null for an absent key, so report can be null even when arguments
      // exist.
      localBaseReport = (BaseReport)localBundle.getParcelable("ARG_AVOIDANCE_MAP_REPORT");
    } else {
      localBaseReport = null;
    }
    report = localBaseReport;
    localBundle = getArguments();
    Long localLong;
    if (localBundle != null) {
      // getLong yields 0 for a missing key, so travelTime is 0 in that case; it is null only
      // without arguments, which analytics then writes as "null min".
      localLong = Long.valueOf(localBundle.getLong("ARG_AVOIDANCE_MAP_TRAVEL_TIME"));
    } else {
      localLong = null;
    }
    travelTime = localLong;
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Style 1 is DialogFragment.STYLE_NO_TITLE; the second value selects the theme resource.
    setStyle(1, 2132017693);
  }
  
  @Override
  public Dialog onCreateDialog(Bundle paramBundle)
  {
    Dialog localDialog = super.onCreateDialog(paramBundle);
    // A window feature must be requested before the dialog's content is set, so this is done on
    // the freshly created dialog.
    localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    Intrinsics.checkNotNullExpressionValue(localDialog, "super.onCreateDialog(sav…ATURE_NO_TITLE)\n        }");
    return localDialog;
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    Intrinsics.checkNotNullParameter(paramLayoutInflater, "inflater");
    return paramLayoutInflater.inflate(2131558554, paramViewGroup, false);
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    HashMap localHashMap = _$_findViewCache;
    if (localHashMap != null) {
      // Prevents views of the destroyed tree from being handed out after a new view is created.
      localHashMap.clear();
    }
  }
  
  @Override
  public void onDetach()
  {
    super.onDetach();
    CountDownTimer localCountDownTimer = autoCloseTimer;
    if (localCountDownTimer != null) {
      // Stops the countdown so onTick and onFinish no longer run for a detached fragment.
      localCountDownTimer.cancel();
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // Cancelling the previous timer first keeps a single countdown running; every resume restarts
    // the full 20 seconds.
    if (autoCloseTimer != null) {
      autoCloseTimer.cancel();
    }
    // Ticks about every 1,000 ms for 20,000 ms; the label shows the remaining milliseconds divided
    // by 1000, so 14,620 becomes "14".
    autoCloseTimer = new CountDownTimer(20000L, 1000L)
    {
      @Override
      public void onFinish()
      {
        Context localContext = getContext();
        Object localObject2 = new StringBuilder();
        ((StringBuilder)localObject2).append("Dialog automatically closed after 20000 milliseconds [avoid_id = ");
        Object localObject1 = report;
        if (localObject1 != null) {
          localObject1 = ((BaseReport)localObject1).getId();
        } else {
          localObject1 = null;
        }
        ((StringBuilder)localObject2).append(localObject1);
        ((StringBuilder)localObject2).append(']');
        localObject2 = ((StringBuilder)localObject2).toString();
        localObject1 = report;
        AppLogger.i(localContext, (String)localObject2, localObject1 != null ? ReportMapper.map((BaseReport)localObject1) : null);
        // Records the timeout with state "ignored"; a report that is not an Incident, including no
        // report, is categorised as "traffic jam".
        Analytics.trackEvent("avoidance pop up", new StringParam[] { new StringParam("state", "ignored"), new StringParam("extra travel time", AvoidanceMapDialog.this.travelTime + " min"), new StringParam("click time", String.valueOf(AvoidanceMapDialog.getElapsedSeconds(AvoidanceMapDialog.this)) + " seconden"), new StringParam("category", AvoidanceMapDialog.this.report instanceof Incident ? "incident" : "traffic jam") });
        AvoidanceMapDialog.getOnAvoidCallback(AvoidanceMapDialog.this);
        throw null;
      }
      
      @Override
      public void onTick(long paramAnonymousLong)
      {
        // Ticks can arrive while the fragment is not attached, when getString cannot reach
        // resources, so those ticks are skipped.
        if (isAdded())
        {
          NightmodeTextView localNightmodeTextView = (NightmodeTextView)_$_findCachedViewById(R.id.closeBtn);
          if (localNightmodeTextView != null) {
            localNightmodeTextView.setText((CharSequence)getString(2131951672, new Object[] { String.valueOf(paramAnonymousLong / 1000L) }));
          }
        }
      }
    }.start();
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    // Dialog and window are each re-read and null-checked; the window is sized to MATCH_PARENT
    // (-1) in both directions and its background drawable is removed.
    Object localObject = getDialog();
    if (localObject != null)
    {
      localObject = ((Dialog)localObject).getWindow();
      if (localObject != null) {
        ((Window)localObject).setLayout(-1, -1);
      }
    }
    localObject = getDialog();
    if (localObject != null)
    {
      localObject = ((Dialog)localObject).getWindow();
      if (localObject != null) {
        ((Window)localObject).setBackgroundDrawable(null);
      }
    }
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    Intrinsics.checkNotNullParameter(paramView, "view");
    super.onViewCreated(paramView, paramBundle);
    Context localContext = getContext();
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("Showing avoidance dialog on map [avoid_id = ");
    Object localObject = report;
    if (localObject != null) {
      localObject = ((BaseReport)localObject).getId();
    } else {
      localObject = null;
    }
    localStringBuilder.append(localObject);
    String localString = localStringBuilder.toString();
    localObject = report;
    AppLogger.i(localContext, localString, localObject != null ? ReportMapper.map((BaseReport)localObject) : null);
    Analytics.trackSimpleEvent("avoidance pop up opened");
    // Start point for the click-time value sent with the accepted, denied and ignored events.
    shownAtMillis = Long.valueOf(System.currentTimeMillis());
    // Without a report no click listeners are attached, though the countdown started in onResume
    // still updates the close label.
    if (report != null)
    {
      NightmodeTextView localNightmodeTextView = (NightmodeTextView)_$_findCachedViewById(R.id.closeBtn);
      localNightmodeTextView.setOnClickListener((View.OnClickListener)new CloseAvoidanceDialogListener(localNightmodeTextView, this));
      // Shows the full 20 seconds before the first tick replaces the text.
      localNightmodeTextView.setText((CharSequence)getString(2131951672, new Object[] { String.valueOf(20L) }));
      ((TextView)_$_findCachedViewById(R.id.startRouteBtn)).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View paramAnonymousView)
        {
          Object localObject1 = getContext();
          Object localObject2 = new StringBuilder();
          ((StringBuilder)localObject2).append("User accepted the avoidance route [avoid_id = ");
          Object localObject3 = report;
          if (localObject3 != null) {
            localObject3 = ((BaseReport)localObject3).getId();
          } else {
            localObject3 = null;
          }
          ((StringBuilder)localObject2).append(localObject3);
          ((StringBuilder)localObject2).append(']');
          localObject2 = ((StringBuilder)localObject2).toString();
          localObject3 = report;
          AppLogger.i((Context)localObject1, (String)localObject2, localObject3 != null ? ReportMapper.map((BaseReport)localObject3) : null);
          // The route service is flagged only when the lookup returns one. Any other result,
          // or null, is ignored.
          localObject1 = AppRouteService.getInstance(paramAnonymousView.getContext());
          if (!(localObject1 instanceof AppRouteService)) {
            localObject1 = null;
          }
          AppRouteService localRouteSession = (AppRouteService)localObject1;
          if (localRouteSession != null) {
            localRouteSession.autoAccept = true;
          }
          // Same four parameters as the timeout and close paths, here with state "accepted".
          StringParam[] localArrayOfStringParam = new StringParam[4];
          localArrayOfStringParam[0] = new StringParam("state", "accepted");
          localObject2 = new StringBuilder();
          ((StringBuilder)localObject2).append(travelTime);
          ((StringBuilder)localObject2).append(" min");
          localArrayOfStringParam[1] = new StringParam("extra travel time", ((StringBuilder)localObject2).toString());
          localObject2 = new StringBuilder();
          ((StringBuilder)localObject2).append(AvoidanceMapDialog.getElapsedSeconds(AvoidanceMapDialog.this));
          ((StringBuilder)localObject2).append(" seconden");
          localArrayOfStringParam[2] = new StringParam("click time", ((StringBuilder)localObject2).toString());
          boolean bool = report instanceof Incident;
          Object localObject4 = "incident";
          if (!bool) {
            localObject4 = "traffic jam";
          }
          localArrayOfStringParam[3] = new StringParam("category", (String)localObject4);
          Analytics.trackEvent("avoidance pop up", localArrayOfStringParam);
          AvoidanceMapDialog.getOnAvoidCallback(AvoidanceMapDialog.this);
          throw null;
        }
      });
    }
  }
}
