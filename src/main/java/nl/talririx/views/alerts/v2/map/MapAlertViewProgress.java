/*
 * Shows, inside a map alert, how far the driver has got through the current report, and for
 * rateable incidents it first asks whether the report is still valid. updateState reads the public
 * report and location fields. It then either shows the verify question and hides the progress, or
 * fills the progress row by report kind and starts a background calculation. The update classes
 * apply that calculation's result on the UI thread. While the view is attached, a device-button
 * subscription answers the question by clicking the same buttons a touch would, and showThanks
 * swaps the question for a thanks panel and posts a timeout task. All child views are found
 * through a per-instance lookup cache.
 */
package nl.talririx.views.alerts.v2.map;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import rx.Subscription;

import nl.talririx.managers.ble.BleDeviceManager;
import app.audio.AppSettingsProvider;
import app.audio.SpeechPlayer;
import nl.talririx.fmcore.data.enums.SoundFiles;
import mapcontrol.MapController;
import app.singleton.SingletonHolder;
import app.core.ProgressDistanceCoroutine;
import app.common.core.reports.ParkingLocationHelper;
import shared.app.core.reports.ReportMapper;
import app.report.RateReportManager;
import app.util.ProgressCalculator;
import app.util.ReportProgress;
import app.common.core.rx.disposables.Disposables;
import app.location.cache.RoadWarningState;
import app.location.cache.RoadInfo;
import app.route.AppRouteService;
import app.ui2.ReportUtilsKt;
import app.common.ui.alerts.map.progress.AlarmSoundDone;
import app.common.ui.alerts.map.progress.IncidentProgressReset;
import app.common.ui.alerts.map.progress.IncidentProgressUpdate;
import app.common.ui.alerts.map.progress.ThanksTimeout;
import app.common.ui.alerts.map.progress.TrajectProgressUpdate;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.fmcore.models.data.cits.CitsBridgeClosed;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.features.bledevices.models.enums.AlarmSounds;
import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent;
import nl.talririx.models.eventbuses.ConnectedDeviceBusKt;
import nl.talririx.views.CircleBackgroundImageView;
import nl.talririx.views.MaxSpeedTextView;
import nl.talririx.views.SimpleProgressBar;
import nl.talririx.views.nightmode.NightmodeLinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import unnamed.VerifyAnswerListener;
import org.jetbrains.anko.AsyncKt;

/**
 * All per-report state lives in public fields that updateState, the button subscription and
 * showThanks read and write. In the code here, only the verify branch of updateState resets any of
 * them.
 */
public final class MapAlertViewProgress extends RelativeLayout {

   /**
    * Holds the device-button subscription opened in onAttachedToWindow; it is cleared on detach so
    * the bus stops calling into a view that is off screen.
    */
   public final Disposables subscriptions = new Disposables();
   /**
    * The report being shown; while it is null, updateState hides the whole view.
    */
   public BaseReport report;
   /**
    * Latest position; while it is null, updateState does nothing, so whatever was shown before
    * stays on screen.
    */
   public Location location;
   /**
    * True when the last verify answer came from the device button rather than a touch; showThanks
    * then skips the spoken confirmation. It is reset to false each time a new incident's question
    * appears.
    */
   public boolean buttonAnswered;
   /**
    * The incident the question was last raised for. Comparing against it with Objects.equals keeps
    * repeated updates of the same incident from restarting the question and its 10-second window.
    */
   public Incident verifiedIncident;
   /**
    * elapsedRealtime at the moment the question for verifiedIncident appeared; this is the start
    * of the 10-second window.
    */
   public long verifyStartMillis;
   /**
    * When true, updateState treats a rateable incident like any other report: no question is asked
    * and both the question and thanks panels are hidden.
    */
   public boolean verifyDismissed;
   /**
    * When the progress through the current report began (elapsedRealtime; the map alert view
    * restarts it for each new report), and whether that report differs from the one the ahead
    * view last held (set by the map alert view on each update).
    */
   public long startTime;
   public boolean differsFromAhead;
   /**
    * Lazily created map from view id to found view; only _$_findCachedViewById uses it.
    */
   public HashMap _$_findViewCache;

   /**
    * Both constructors inflate the same layout with this view as parent, so the child ids looked
    * up later resolve inside it.
    */
   public MapAlertViewProgress(Context context) {
      super(context);
      inflate(this.getContext(), 2131559047, this);
   }

   public MapAlertViewProgress(Context context, AttributeSet attrs) {
      super(context, attrs);
      inflate(this.getContext(), 2131559047, this);
   }

   /**
    * Finds a child once and then serves it from the map. A null result is stored as null, which
    * the next get cannot tell apart from a miss, so a view absent from the layout is searched for
    * again on every call.
    */
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   /**
    * Touches views directly, so it has to run on the UI thread. Only the trajectory and incident
    * branches start background work.
    */
   public final void updateState() {
      BaseReport report = this.report;
      if (report != null) {
         final Location currentLocation = this.location;
         if (currentLocation != null) {
            // 1 while the verify question is on screen; the progress is hidden then
            byte state = 0;
            // Only a rateable incident gets the question, and only while verifyDismissed is false.
            if (report.isIncident() && report.incident().isRateable() && !this.verifyDismissed) {
               // A different incident starts the question from scratch: it hides any leftover
               // thanks panel, records the incident and start time, and installs answer listeners.
               // Each listener carries 0 for the positive or 1 for the negative button, along with
               // this view and the report.
               if (!Objects.equals(report.incident(), this.verifiedIncident)) {
                  LinearLayout thanksContainer = (NightmodeLinearLayout)this._$_findCachedViewById(R.id.thanksContainer);
                  thanksContainer.setVisibility(View.GONE);
                  TextView verifyQuestion = (NightmodeTextView)this._$_findCachedViewById(R.id.verifyQuestion);
                  verifyQuestion.setText(this.getContext().getString(2131952066));
                  RelativeLayout verifyContainer = (NightmodeRelativeLayout)this._$_findCachedViewById(R.id.verifyContainer);
                  verifyContainer.setVisibility(View.VISIBLE);
                  this.verifiedIncident = report.incident();
                  this.verifyStartMillis = SystemClock.elapsedRealtime();
                  this.buttonAnswered = false;
                  ((ImageButton)this._$_findCachedViewById(R.id.verifyPositiveButton)).setOnClickListener(new VerifyAnswerListener(0, this, report));
                  ((ImageButton)this._$_findCachedViewById(R.id.verifyNegativeButton)).setOnClickListener(new VerifyAnswerListener(1, this, report));
                  state = 1;
               } else if (Math.abs(SystemClock.elapsedRealtime() - this.verifyStartMillis) >= 10000) {
                  // the question stays up for 10 seconds, then the progress returns
                  RelativeLayout verifyContainer = (NightmodeRelativeLayout)this._$_findCachedViewById(R.id.verifyContainer);
                  verifyContainer.setVisibility(View.GONE);
               } else {
                  // The same incident is still inside its window, so the question stays. Example:
                  // question shown at 50000 ms and an update at 57000 ms gives 7000 < 10000, so
                  // state stays 1. At 60000 ms the difference reaches 10000 and the branch above
                  // hides the question.
                  state = 1;
               }
            } else {
               // Non-rateable reports, and rateable incidents once verifyDismissed is set, hide
               // both the question and the thanks panel.
               RelativeLayout verifyContainer = (NightmodeRelativeLayout)this._$_findCachedViewById(R.id.verifyContainer);
               verifyContainer.setVisibility(View.GONE);
               LinearLayout thanksContainer = (NightmodeLinearLayout)this._$_findCachedViewById(R.id.thanksContainer);
               thanksContainer.setVisibility(View.GONE);
            }

            // Any nonzero state means the question occupies this space, so the progress row is
            // hidden and no progress work is started.
            if (state != 0) {
               LinearLayout mapProgress = (NightmodeLinearLayout)this._$_findCachedViewById(R.id.mapProgress);
               mapProgress.setVisibility(View.GONE);
            } else {
               LinearLayout mapProgress = (NightmodeLinearLayout)this._$_findCachedViewById(R.id.mapProgress);
               mapProgress.setVisibility(View.VISIBLE);
               if (report.isBaseTrajectReport()) {
                  final BaseTrajectReport trajectReport = report.baseTrajectReport();
                  // A positive speed limit is shown as a number in place of the icon; for example,
                  // 80 shows "80". A limit of 0 or below shows the report's large icon instead.
                  int maxSpeed = ReportMapper.getMaxSpeed(trajectReport);
                  if (maxSpeed > 0) {
                     TextView reportMaxSpeed = (MaxSpeedTextView)this._$_findCachedViewById(R.id.reportMaxSpeed);
                     reportMaxSpeed.setVisibility(View.VISIBLE);
                     ImageView reportIcon = (CircleBackgroundImageView)this._$_findCachedViewById(R.id.reportIcon);
                     reportIcon.setVisibility(View.GONE);
                     ImageView laneClosedIcon = (NightmodeImageView)this._$_findCachedViewById(R.id.laneClosedIcon);
                     laneClosedIcon.setVisibility(View.GONE);
                     reportMaxSpeed = (MaxSpeedTextView)this._$_findCachedViewById(R.id.reportMaxSpeed);
                     reportMaxSpeed.setText(String.valueOf(maxSpeed));
                  } else {
                     TextView reportMaxSpeed = (MaxSpeedTextView)this._$_findCachedViewById(R.id.reportMaxSpeed);
                     reportMaxSpeed.setVisibility(View.GONE);
                     ImageView reportIcon = (CircleBackgroundImageView)this._$_findCachedViewById(R.id.reportIcon);
                     reportIcon.setVisibility(View.VISIBLE);
                     ImageView laneClosedIcon = (NightmodeImageView)this._$_findCachedViewById(R.id.laneClosedIcon);
                     laneClosedIcon.setVisibility(View.GONE);
                     CircleBackgroundImageView largeIconView = (CircleBackgroundImageView)this._$_findCachedViewById(R.id.reportIcon);
                     int largeIcon = trajectReport.getLargeIcon();
                     largeIconView.setImageResource(largeIcon);
                  }

                  // Average-speed sections fill the bottom text and the avgSpeed field.
                  if (trajectReport.isAvgSpeedCheck()) {
                     TextView bottomText = (NightmodeTextView)this._$_findCachedViewById(R.id.bottomText);
                     if (bottomText != null) {
                        bottomText.setText(this.getContext().getString(2131952013));
                     }

                     // When the average matters, RoadInfo's last average is shown as text and any
                     // icon is cleared. Example: an average of 110 with a limit of 100 gets the
                     // override colour; 95 clears the override with null. invalidate forces a
                     // redraw after each colour change.
                     if (((AvgSpeedCheck)trajectReport).getAverageSpeedIsRelevant()) {
                        ((NightmodeTextView)this._$_findCachedViewById(R.id.avgSpeed)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        TextView avgSpeed = (NightmodeTextView)this._$_findCachedViewById(R.id.avgSpeed);
                        avgSpeed.setText(RoadInfo.INSTANCE.getLastAvgSpeed() + " " + this.getContext().getString(2131952068));
                        if (RoadInfo.INSTANCE.getLastAvgSpeed() > maxSpeed) {
                           NightmodeTextView coloredSpeed = (NightmodeTextView)this._$_findCachedViewById(R.id.avgSpeed);
                           coloredSpeed.setOverrideTextColor(this.getContext().getColor(2131100305));
                           coloredSpeed.invalidate();
                        } else {
                           NightmodeTextView coloredSpeed = (NightmodeTextView)this._$_findCachedViewById(R.id.avgSpeed);
                           coloredSpeed.setOverrideTextColor(null);
                           coloredSpeed.invalidate();
                        }
                     } else if (RoadWarningState.INSTANCE.getHmpAlerting()) {
                        ((NightmodeTextView)this._$_findCachedViewById(R.id.avgSpeed)).setCompoundDrawablesWithIntrinsicBounds(this.getContext().getDrawable(2131232270), null, null, null);
                     } else {
                        ((NightmodeTextView)this._$_findCachedViewById(R.id.avgSpeed)).setCompoundDrawablesWithIntrinsicBounds(this.getContext().getDrawable(2131232269), null, null, null);
                     }

                     // avgSpeed is made visible in all three average-speed cases.
                     TextView avgSpeed = (NightmodeTextView)this._$_findCachedViewById(R.id.avgSpeed);
                     avgSpeed.setVisibility(View.VISIBLE);
                  } else if (trajectReport.isTrafficJam()) {
                     Number lengthInKm = trajectReport.trafficJam().getLengthInKm();
                     TrafficJam trafficJam = trajectReport.trafficJam();
                     Context context = this.getContext();
                     String cause = trafficJam.getCause(context);
                     // Builds "length - cause". Example: a length of 1.5 and the cause "accident"
                     // insert "1.5" into the length string and then append " - accident". With no
                     // length, the text is just the cause; with neither, it is empty. %.1f uses
                     // the default locale, so the separator can be a comma.
                     String text = "";
                     if (lengthInKm != null) {
                        float length = lengthInKm.floatValue();
                        text = text + this.getContext().getString(2131952070, String.format("%.1f", length));
                     }

                     if (cause != null) {
                        // An empty cause is treated like no cause, so no trailing " - " is added.
                        if (cause.length() <= 0) {
                           cause = null;
                        }

                        if (cause != null) {
                           if (text.length() > 0) {
                              text = text + " - ";
                           }

                           text = text + cause;
                        }
                     }

                     // This lookup can return null, so the text is set only when the view exists.
                     TextView bottomText = (NightmodeTextView)this._$_findCachedViewById(R.id.bottomText);
                     if (bottomText != null) {
                        bottomText.setText(text);
                     }

                     // Trajectory reports that are neither kind leave avgSpeed and bottomText as
                     // they were.
                     TextView avgSpeed = (NightmodeTextView)this._$_findCachedViewById(R.id.avgSpeed);
                     avgSpeed.setVisibility(View.GONE);
                  }

                  // computes the progress in the background and shows it on the UI thread
                  final class TrajectProgressTask extends Lambda<Unit> implements Function1<org.jetbrains.anko.AnkoAsyncContext<MapAlertViewProgress>, Unit> {
                     /**
                      * The 1 passed to Lambda is the function's arity, matching Function1.
                      */
                     TrajectProgressTask() {
                        super(1);
                     }

                     @Override
                     public Unit invoke(org.jetbrains.anko.AnkoAsyncContext<MapAlertViewProgress> asyncContext) {
                        // Runs off the UI thread. It measures progress against the current route
                        // and hands the result to TrajectProgressUpdate through uiThread, so views
                        // are changed only on the UI thread.
                        AppRouteService routeService = AppRouteService.Companion.getInstance(MapAlertViewProgress.this.getContext());
                        Context context = MapAlertViewProgress.this.getContext();
                        ReportProgress result = ProgressCalculator.calculate(trajectReport, currentLocation,
                                routeService.getCurrentRoute());
                        AsyncKt.uiThread(asyncContext, new TrajectProgressUpdate(this, result));
                        return Unit.INSTANCE;
                     }
                  }

                  // updateState returns at once; the progress appears only when the task posts
                  // back.
                  AsyncKt.doAsync(this, null, new TrajectProgressTask());
               } else if (report.isIncident()) {
                  final Incident incident = report.incident();
                  NightmodeTextView avgSpeed = (NightmodeTextView)this._$_findCachedViewById(R.id.avgSpeed);
                  avgSpeed.setVisibility(View.GONE);
                  MaxSpeedTextView reportMaxSpeed = (MaxSpeedTextView)this._$_findCachedViewById(R.id.reportMaxSpeed);
                  reportMaxSpeed.setVisibility(View.GONE);
                  CircleBackgroundImageView reportIcon = (CircleBackgroundImageView)this._$_findCachedViewById(R.id.reportIcon);
                  reportIcon.setVisibility(View.VISIBLE);
                  reportIcon.setImageResource(incident.getLargeIcon());

                  // matches the location against the incident's path in the background
                  final class IncidentProgressTask extends Lambda<Unit> implements Function1<org.jetbrains.anko.AnkoAsyncContext<MapAlertViewProgress>, Unit> {
                     IncidentProgressTask() {
                        super(1);
                     }

                     @Override
                     public Unit invoke(org.jetbrains.anko.AnkoAsyncContext<MapAlertViewProgress> asyncContext) {
                        // Matches the location against the incident's GPS path. A missing path, or
                        // a null result from the calculation, sends IncidentProgressReset instead
                        // of an update.
                        List<LatLng> gpsPath = incident.getGpsPath();
                        Pair<Float, Float> pathProgress;
                        if (gpsPath != null && (pathProgress = new ProgressDistanceCoroutine(gpsPath, currentLocation).invoke()) != null) {
                           AsyncKt.uiThread(asyncContext, new IncidentProgressUpdate(pathProgress, this, asyncContext));
                        } else {
                           AsyncKt.uiThread(asyncContext, new IncidentProgressReset(this));
                        }

                        return Unit.INSTANCE;
                     }
                  }

                  AsyncKt.doAsync(this, null, new IncidentProgressTask());
               } else {
                  // Among reports that are neither trajectory reports nor incidents, only a closed
                  // bridge is handled; any other report leaves the progress row as it was.
                  if (report instanceof CitsBridgeClosed) {
                     CitsBridgeClosed bridgeClosed = (CitsBridgeClosed)report;
                     TextView avgSpeed = (NightmodeTextView)this._$_findCachedViewById(R.id.avgSpeed);
                     avgSpeed.setVisibility(View.GONE);
                     TextView reportMaxSpeed = (MaxSpeedTextView)this._$_findCachedViewById(R.id.reportMaxSpeed);
                     reportMaxSpeed.setVisibility(View.GONE);
                     ImageView reportIcon = (CircleBackgroundImageView)this._$_findCachedViewById(R.id.reportIcon);
                     reportIcon.setVisibility(View.VISIBLE);
                     ImageView laneClosedIcon = (NightmodeImageView)this._$_findCachedViewById(R.id.laneClosedIcon);
                     laneClosedIcon.setVisibility(View.GONE);
                     ((CircleBackgroundImageView)this._$_findCachedViewById(R.id.reportIcon)).setImageResource(2131231366);
                     TextView reportTitle = (NightmodeTextView)this._$_findCachedViewById(R.id.reportTitle);
                     reportTitle.setText(this.getContext().getString(2131951963));
                     Context context = this.getContext();

                     final class BridgeProgressCallback extends Lambda<Unit> implements Function3<Integer, Integer, String, Unit> {
                        BridgeProgressCallback() {
                           super(3);
                        }

                        /**
                         * Sets the bar to current out of total and puts the text under it,
                         * skipping the text when bottomText is absent.
                         */
                        @Override
                        public Unit invoke(Integer current, Integer total, String text) {
                           ((SimpleProgressBar)MapAlertViewProgress.this._$_findCachedViewById(R.id.progressBar))
                                   .setProgress(current.intValue(), total.intValue());
                           TextView bottomText = (NightmodeTextView)MapAlertViewProgress.this._$_findCachedViewById(R.id.bottomText);
                           if (bottomText != null) {
                              bottomText.setText(text);
                           }

                           return Unit.INSTANCE;
                        }
                     }

                     // The helper works out the progress and reports it through the callback
                     // above.
                     ParkingLocationHelper.computeProgress(bridgeClosed, context, new BridgeProgressCallback());
                  }
               }
            }
         }
      } else {
         // Without a report the whole view is hidden; nothing in updateState makes it visible
         // again.
         this.setVisibility(View.GONE);
      }

   }

   /**
    * Listens for device button presses only while the view is attached.
    */
   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      Disposables disposables = this.subscriptions;
      Subscription subscription = ConnectedDeviceBusKt.getBusDeviceButton().subscribe(new rx.functions.Action1() {
         @Override
         public void call(Object value) {
            TalririxDeviceButtonEvent event = (TalririxDeviceButtonEvent)value;
            // Only push events count; anything else on the bus is ignored.
            if (event.isPushed()) {
               BaseReport current = MapAlertViewProgress.this.report;
               if (current != null) {
                  // Presses are ignored for reports that cannot be rated.
                  if (!current.isReportRateable()) {
                     return;
                  }

                  current = MapAlertViewProgress.this.report;
                  if (current != null) {
                     Context context = MapAlertViewProgress.this.getContext();
                     // While a rating for this report is still pending, the press is ignored.
                     if (!RateReportManager.Companion.getInstance(context).isRatingPending(current)) {
                        // This is set before the click, so if the click leads to showThanks, the
                        // spoken confirmation is skipped in favour of the device sound played
                        // below.
                        MapAlertViewProgress.this.buttonAnswered = true;
                        // The blue button answers positive and any other button answers negative.
                        // callOnClick runs the same listeners as a touch, whether or not the
                        // question is on screen.
                        if (event.isBlueButton()) {
                           ((ImageButton)MapAlertViewProgress.this._$_findCachedViewById(R.id.verifyPositiveButton)).callOnClick();
                        } else {
                           ((ImageButton)MapAlertViewProgress.this._$_findCachedViewById(R.id.verifyNegativeButton)).callOnClick();
                        }

                        // Plays a fixed alarm sound on the connected device as feedback;
                        // AlarmSoundDone is its completion callback.
                        SingletonHolder playerHolder = BleDeviceManager.Companion;
                        Context playerContext = MapAlertViewProgress.this.getContext();
                        ((BleDeviceManager)playerHolder.getInstance(playerContext)).playSound(AlarmSounds.CLUSTER_H, AlarmSoundDone.INSTANCE);
                     }
                  }
               }
            }

         }
      });
      // Stored so that onDetachedFromWindow can end it.
      disposables.subscriptions.add(subscription);
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Ends the button subscription so no presses reach this view while it is detached.
      this.subscriptions.clear();
   }

   /**
    * Replaces the verify question with the thanks panel for the given view.
    */
   public static final void showThanks(MapAlertViewProgress progress) {
      // On Christmas the thanks title is swapped for a seasonal string; otherwise the title is
      // left as it is.
      if (MapController.isChristmas()) {
         TextView thanksTitle = (NightmodeTextView)progress._$_findCachedViewById(R.id.thanksTitle);
         thanksTitle.setText(progress.getContext().getString(2131951958));
      }

      TextView thanksMessage = (NightmodeTextView)progress._$_findCachedViewById(R.id.thanksMessage);
      Context context = progress.getContext();
      // Without a report the message is empty.
      thanksMessage.setText(progress.report != null ? ReportUtilsKt.getThanksMessage(progress.report, context) : "");
      RelativeLayout verifyContainer = (NightmodeRelativeLayout)progress._$_findCachedViewById(R.id.verifyContainer);
      verifyContainer.setVisibility(View.GONE);
      LinearLayout thanksContainer = (NightmodeLinearLayout)progress._$_findCachedViewById(R.id.thanksContainer);
      thanksContainer.setVisibility(View.VISIBLE);
      // The confirmation is spoken only when the answer came from a touch rather than the device
      // button.
      if (!progress.buttonAnswered) {
         SingletonHolder soundsHolder = AppSettingsProvider.INSTANCE;
         Context soundsContext = progress.getContext();
         ((SpeechPlayer)soundsHolder.getInstance(soundsContext)).speak(SoundFiles.CONFIRM.getFileName(), null);
      }

      // After 8 seconds, ThanksTimeout runs on the UI thread with this view.
      progress.postDelayed(new ThanksTimeout(progress), 8000L);
   }
}
