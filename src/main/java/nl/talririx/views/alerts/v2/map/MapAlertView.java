/*
 * Shows a slide-in alert banner at the top of the map for the pending report, filling one of two
 * child panels: an "ahead" panel for reports still in front of the driver and a "progress" panel
 * once the location is inside the report's stretch. Other code sets the public fields hideAlerts,
 * currentLocation and pendingAlert and calls refreshAlert, which decides between hiding, animating
 * in or out, and handing the report to updateReport. updateReport resets the ahead panel when the
 * report changes, then fills it per report kind, or passes report, location and start time to the
 * progress panel. Bus subscriptions live from attach to detach, and every translation or
 * visibility change posts the banner's visible offset on BusAlertViewTranslateY. The constructor
 * needs three child views in the inflated layout and throws if any is absent.
 */
package nl.talririx.views.alerts.v2.map;

import actions.ActionClickListener;
import app.location.cache.RoadWarningState;
import app.util.DimensionFunctionsKt;

import alertbus.AlertSubscriber;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.SystemBarInsets;
import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatButton;

import bindings.AheadBinding;
import bindings.MapAlertBinding;
import bindings.ReportBannerBinding;
import bindings.ReportContentBinding;

import busevents.BusClickListener;

import clicks.ClickListener;

import androidx.core.content.ContextCompat;

import reports.ReportDeactivator;

import io.reactivex.disposables.CompositeDisposable;

import shared.app.core.events.buses.RxBus;

import app.util.GeoUtils;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;

import listeners.ViewClickListener;

import aw.BusAlertViewTranslateY;
import mapalert.EnterAnimatorFactory;
import mapalert.ExitAnimatorFactory;
import mapalert.ReportActionListener;
import mapalert.ReportCoroutine;
import mapalert.ViewClickAction;

import app.notification.MultiWindowState;

import nl.talririx.TalririxApplication;
import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.IncidentType;
import nl.talririx.fmcore.data.model.reports.ServiceVehicle;
import nl.talririx.fmcore.data.model.reports.SpeedCam;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.fmcore.models.data.cits.CitsBaseReport;
import nl.talririx.fmcore.models.data.cits.CitsBridgeClosed;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;
import nl.talririx.fmcore.models.data.cits.CitsSpeedAdvice;
import nl.talririx.fmcore.models.data.cits.CitsWeather;
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport;
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;

import pendingalerts.PendingReport;

import device.OrientationKt;
import reportkinds.ReportKind;

import reports.ReportTextHelper;

import app.location.cache.RoadInfo;

import app.singleton.SingletonHolder;

import touch.TouchConfig;

import alerts.AlertUtils;

import support.SwipeDetector;
import a1.ViewFinder;

/**
 * Alert View which occupies the top of the map.
 * If no alerts are present, it will slide out of view.
 * This class uses {@link MapAlertViewProgress} and {@link MapAlertViewAhead} to display its content.
 */
public final class MapAlertView extends RelativeLayout {
    /**
     * Flag passed to the ViewClickAction stored in clickAction, which runs whenever a swipe is
     * detected.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Both animators are built by their factories on the first getValue() call. refreshAlert casts
     * the exit one to Animator and the enter one to ValueAnimator.
     */
    public final Lazy exitAnimator;
    public final Lazy enterAnimator;
    /**
     * Filled in onAttachedToWindow and emptied in onDetachedFromWindow. clear() rather than
     * dispose() leaves the container usable for the next attach.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Touch events with a Y below this height are ignored by both touch handlers, so only the
     * banner area reacts to swipes.
     */
    public final float heightWithShadow =
            getContext().getResources().getDimension(R.dimen.map_alert_view_height_with_shadow);
    /**
     * Subtracted in setTranslationY together with the status bar height to get the offset posted
     * on the bus.
     */
    public final float toolbarHeight = getResources().getDimension(R.dimen.extended_toolbar_height);
    public final SwipeDetector touchDetector = new SwipeDetector(getContext(), new TouchConfig(true));

    /**
     * Assigned only on the constructor path where all three required child views were found.
     */
    public final MapAlertBinding binding;

    /**
     * Both panels live in reportInfoContainer. updateReport makes at most one of them visible at a
     * time.
     */
    public final MapAlertViewAhead aheadView = new MapAlertViewAhead(getContext());
    public final MapAlertViewProgress progressView = new MapAlertViewProgress(getContext());

    /**
     * Read by refreshAlert. While it is null, refreshAlert leaves the view as it is.
     */
    public Location currentLocation;
    /**
     * When null, refreshAlert takes the hide-after-30-seconds path. When set, it is shown unless
     * ReportTextHelper marks its report hidden.
     */
    public PendingReport pendingAlert;
    public final ViewClickAction clickAction = new ViewClickAction(this, DEFAULT_FLAG);

    /**
     * While true, refreshAlert forces the view GONE, unclickable and unfocusable before checking
     * anything else.
     */
    public boolean hideAlerts = true; // Default to true, so alerts stay hidden until enabled
    /**
     * Last offset computed in setTranslationY, so repeated equal values are not posted again. Its
     * initial 0 means a first offset of exactly 0 is also skipped.
     */
    public float lastTranslationOffset;
    /**
     * Integer.MIN_VALUE means the icon container's original layout size has not been captured yet.
     * The first reset in updateReport stores it so a later 36dp shrink can be undone.
     */
    private int iconContainerWidth = Integer.MIN_VALUE;
    private int iconContainerHeight;

    /**
     * Inflates the layout, checks the three required children in a fixed order, wires the finish
     * button and starts GONE.
     */
    public MapAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // View Binding
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_alert_v2_map, this, false);
        // Inflated with attachToRoot false and then added explicitly, so the root is returned as
        // the inflated view itself and can be searched and bound.
        addView(view);

        // Updated just before each lookup, so the exception below names the first ID whose lookup
        // returned null.
        int missingId = R.id.finishButton;
        NightmodeImageView finishButton = (NightmodeImageView) ViewFinder.findView(view, R.id.finishButton);
        if (finishButton != null) {
            missingId = R.id.reportInfoContainer;
            FrameLayout reportInfoContainer = (FrameLayout) ViewFinder.findView(view, R.id.reportInfoContainer);
            if (reportInfoContainer != null) {
                missingId = R.id.statusBarFiller;
                NightmodeView statusBarFiller = (NightmodeView) ViewFinder.findView(view, R.id.statusBarFiller);
                if (statusBarFiller != null) {
                    // The inflated root must be a LinearLayout for this cast to succeed.
                    binding = new MapAlertBinding((LinearLayout) view, finishButton, reportInfoContainer, statusBarFiller);

                    // Both panels start GONE, and only updateReport reveals one of them.
                    aheadView.setVisibility(View.GONE);
                    reportInfoContainer.addView(aheadView);

                    progressView.setVisibility(View.GONE);
                    reportInfoContainer.addView(progressView);

                    finishButton.setOnClickListener(new ViewClickListener(this, 17));

                    // Goes through the overridden setVisibility, which also updates the status bar
                    // mode and posts a 0 offset.
                    setVisibility(View.GONE);
                    exitAnimator = AlertUtils.lazy(new ExitAnimatorFactory(this));
                    enterAnimator = AlertUtils.lazy(new EnterAnimatorFactory(this));
                    return;
                }
            }
        }
        // Reached only when a required view lookup failed. Construction then fails with the
        // resource name of that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Shows the given child panel and hides the other one; a view that is neither panel hides
     * both. For the ahead panel it resets the layout when the report changed, then rebuilds icons
     * and texts for the report kind and launches a ReportCoroutine. For the progress panel it
     * passes report, location and start time, then calls updateState.
     */
    public final void updateReport(RelativeLayout view, Location location, BaseReport report) {
        View view2 = aheadView;
        // For example, passing progressView makes aheadView GONE and progressView VISIBLE before
        // any content is set.
        view2.setVisibility(Objects.equals(view2, view) ? View.VISIBLE : View.GONE);
        View view3 = progressView;
        view3.setVisibility(Objects.equals(view3, view) ? View.VISIBLE : View.GONE);
        if (Objects.equals(view, aheadView)) {
            MapAlertViewAhead mapAlertViewAhead = aheadView;
            // The reset runs only when a different report arrives. Repeated calls for the same
            // report keep showDetails and the alert timing fields.
            if (!Objects.equals(mapAlertViewAhead.report, report)) {
                mapAlertViewAhead.report = report;
                // Both distances restart at Float.MAX_VALUE, the largest finite float, for the new
                // report.
                mapAlertViewAhead.distance = 3.4028235E38f;
                mapAlertViewAhead.minDistance = 3.4028235E38f;
                mapAlertViewAhead.showDetails = false;
                ((NightmodeRelativeLayout) ((ReportBannerBinding) mapAlertViewAhead.binding.questionLayout).container).setVisibility(View.GONE);
                ((NightmodeLinearLayout) ((MapAlertBinding) mapAlertViewAhead.binding.detailLayout).contentLayout).setVisibility(View.GONE);
                AheadBinding aheadBinding = (AheadBinding) mapAlertViewAhead.binding.infoLayout;
                ((NightmodeRelativeLayout) aheadBinding.container).setVisibility(View.VISIBLE);
                aheadBinding.reportIcon.setVisibility(View.GONE);
                ((ImageView) aheadBinding.parallelIcon).setVisibility(View.GONE);
                ((NightmodeTextView) aheadBinding.countText).setVisibility(View.GONE);
                aheadBinding.speedAdviceText.setVisibility(View.GONE);
                ((NightmodeImageView) aheadBinding.laneClosedIcon).setVisibility(View.GONE);
                ((RelativeLayout) aheadBinding.iconContainer).setVisibility(View.VISIBLE);
                // The container goes back to its captured original size, so a 36dp shrink from an
                // earlier weather or speed-advice report does not carry over.
                RelativeLayout resetIconContainer = (RelativeLayout) aheadBinding.iconContainer;
                // The layout size is captured once, on the first reset, before any code here has
                // changed it.
                if (iconContainerWidth == Integer.MIN_VALUE) {
                    iconContainerWidth = resetIconContainer.getLayoutParams().width;
                    iconContainerHeight = resetIconContainer.getLayoutParams().height;
                }
                resetIconContainer.getLayoutParams().width = iconContainerWidth;
                resetIconContainer.getLayoutParams().height = iconContainerHeight;
                resetIconContainer.requestLayout();
                ((NightmodeTextView) aheadBinding.titleText).setVisibility(View.VISIBLE);
                ((LinearLayout) aheadBinding.textContainer).setVisibility(View.VISIBLE);
                ((NightmodeTextView) aheadBinding.extraText).setVisibility(View.VISIBLE);
                ((NightmodeConstraintLayout) ((ReportContentBinding) mapAlertViewAhead.binding.adviceLayout).card).setVisibility(View.GONE);
                ((NightmodeTextView) aheadBinding.subtitleText).setVisibility(View.GONE);
                aheadBinding.speedAdviceText.setVisibility(View.GONE);
                ((NightmodeTextView) aheadBinding.titleText).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0f);
                BaseReport baseReport = mapAlertViewAhead.report;
                // Null only when the caller passed a null report. The question banner and timing
                // fields are then left untouched.
                if (baseReport != null) {
                    ((NightmodeTextView) ((ReportBannerBinding) mapAlertViewAhead.binding.questionLayout).questionText).setText(baseReport.isSpeedCam() ?
                            mapAlertViewAhead.getContext().getString(R.string.common_speedcam_still_there) : baseReport.isGalbeZo() ?
                            mapAlertViewAhead.getContext().getString(R.string.common_are_they_still_there) :
                            mapAlertViewAhead.getContext().getString(R.string.common_klopt_dit));
                    // Speed cams get a single dedicated button with its own listener. Every other
                    // report gets the generic answer buttons.
                    if (baseReport.isSpeedCam()) {
                        ((AppCompatButton) ((ReportBannerBinding) mapAlertViewAhead.binding.questionLayout).speedCamButton).setVisibility(View.VISIBLE);
                        ((LinearLayout) ((ReportBannerBinding) mapAlertViewAhead.binding.questionLayout).answerButtons).setVisibility(View.GONE);
                        ((AppCompatButton) ((ReportBannerBinding) mapAlertViewAhead.binding.questionLayout).speedCamButton).setOnClickListener(new ClickListener(mapAlertViewAhead, 25));
                    } else {
                        ((AppCompatButton) ((ReportBannerBinding) mapAlertViewAhead.binding.questionLayout).speedCamButton).setVisibility(View.GONE);
                        ((LinearLayout) ((ReportBannerBinding) mapAlertViewAhead.binding.questionLayout).answerButtons).setVisibility(View.VISIBLE);
                    }
                    // With -1, elapsedRealtime minus lastAlertTime in refreshAlert exceeds 30 s
                    // unless the device booted less than 30 s ago.
                    mapAlertViewAhead.lastAlertTime = -1L;
                    mapAlertViewAhead.alertShown = false;
                    mapAlertViewAhead.hasLocation = false;
                }
            }
            // Runs on every call, even for the same report, so the location and all content are
            // refreshed each time.
            MapAlertViewAhead mapAlertViewAhead2 = aheadView;
            mapAlertViewAhead2.location = location;
            BaseReport currentReport = mapAlertViewAhead2.report;
            // A null report hides only the ahead panel. The banner itself keeps its visibility.
            if (currentReport == null) {
                mapAlertViewAhead2.setVisibility(View.GONE);
            } else {
                ((AheadBinding) mapAlertViewAhead2.binding.infoLayout).largeIcon.setVisibility(View.GONE);
                // Advice incidents replace the normal icon and text with the advice card.
                // INVISIBLE keeps the hidden containers' space in the layout.
                if (ReportKind.isAdviceIncident(currentReport)) {
                    String name = currentReport.incident().getRoad();
                    // A missing road or direction becomes an empty string, so the formatted title
                    // and the never-ask listener receive non-null text.
                    if (name == null) {
                        name = "";
                    }
                    String detail = currentReport.incident().getDirectionText();
                    String detailText = detail == null ? "" : detail;
                    ((RelativeLayout) ((AheadBinding) mapAlertViewAhead2.binding.infoLayout).iconContainer).setVisibility(View.INVISIBLE);
                    ((LinearLayout) ((AheadBinding) mapAlertViewAhead2.binding.infoLayout).textContainer).setVisibility(View.INVISIBLE);
                    ReportContentBinding advice = (ReportContentBinding) mapAlertViewAhead2.binding.adviceLayout;
                    ((NightmodeConstraintLayout) advice.card).setVisibility(View.VISIBLE);
                    ((NightmodeConstraintLayout) advice.card).setVisibility(View.VISIBLE);
                    // A road closure gets a "road closed" title with a fixed question. Any other
                    // advice shows a generic title with the incident's free text.
                    if (currentReport.incident().hasRoadClosure()) {
                        ((NightmodeTextView) advice.titleText).setText(mapAlertViewAhead2.getContext().getString(R.string.x_closed, name));
                        ((NightmodeTextView) advice.messageText)
                                .setText(mapAlertViewAhead2.getContext().getString(R.string.going_towards_centrum_question));
                    } else {
                        ((NightmodeTextView) advice.titleText).setText(mapAlertViewAhead2.getContext().getString(R.string.important_message));
                        ((NightmodeTextView) advice.messageText).setText(currentReport.incident().getFreeText());
                    }
                    ((NightmodeTextView) advice.messageText).setVisibility(View.VISIBLE);
                    ((ImageView) advice.icon).setImageResource(R.drawable.ic_information);
                    MultiButton neverAskButton = (MultiButton) advice.neverAskButton;
                    neverAskButton.setOriginalText(mapAlertViewAhead2.getContext().getString(R.string.never_ask_again));
                    MultiButton followButton = (MultiButton) advice.followButton;
                    followButton.setOriginalText(mapAlertViewAhead2.getContext().getString(R.string.follow_advice_route));
                    Context context = mapAlertViewAhead2.getContext();
                    // The follow button uses yellow background and black text in both normal and
                    // pressed states. applyColors pushes the four fields to the button.
                    int yellow = ContextCompat.getColor(context, R.color.fm_yellow);
                    int black = ContextCompat.getColor(mapAlertViewAhead2.getContext(), R.color.primaryTextColorBlack);
                    followButton.backgroundColor = yellow;
                    followButton.pressedBackgroundColor = yellow;
                    followButton.textColor = black;
                    followButton.pressedTextColor = black;
                    followButton.applyColors();
                    ((MultiButton) advice.followButton).setOnClickListener(new ActionClickListener(3, advice, currentReport, mapAlertViewAhead2));
                    ((MultiButton) advice.neverAskButton).setOnClickListener(new ReportActionListener(currentReport, mapAlertViewAhead2, name, detailText, 0));
                } else if (currentReport instanceof CitsLaneClosed) {
                    ((NightmodeImageView) ((AheadBinding) mapAlertViewAhead2.binding.infoLayout).laneClosedIcon).setVisibility(View.VISIBLE);
                    TextView title = (NightmodeTextView) ((AheadBinding) mapAlertViewAhead2.binding.infoLayout).titleText;
                    CitsLaneClosed closed = (CitsLaneClosed) currentReport;
                    title.setText(closed.getLaneClosedTitle(mapAlertViewAhead2.getContext()));
                } else {
                    // CITS reports always show the subtitle. Only weather and speed advice fill
                    // title and subtitle here; other CITS kinds set no text in this branch.
                    if (currentReport instanceof CitsBaseReport) {
                        AheadBinding info = (AheadBinding) mapAlertViewAhead2.binding.infoLayout;
                        ((NightmodeTextView) info.subtitleText).setVisibility(View.VISIBLE);
                        boolean resizeIcon = false;
                        if (currentReport instanceof CitsWeather) {
                            ImageView icon = info.reportIcon;
                            icon.setVisibility(View.VISIBLE);
                            CitsWeather weather = (CitsWeather) currentReport;
                            icon.setImageDrawable(weather.getIcon(icon.getContext()));
                            ((NightmodeTextView) info.titleText).setText(weather.getTitle(mapAlertViewAhead2.getContext()));
                            ((NightmodeTextView) info.subtitleText).setText(weather.getSubtitle(mapAlertViewAhead2.getContext()));
                            resizeIcon = true;
                        } else if (currentReport instanceof CitsSpeedAdvice) {
                            info.speedAdviceText.setVisibility(View.VISIBLE);
                            TextView speedAdviceText = info.speedAdviceText;
                            CitsSpeedAdvice advice = (CitsSpeedAdvice) currentReport;
                            // The advised speed is shown as a bare number, for example 80 for an
                            // advice of 80 km/h.
                            speedAdviceText.setText(String.valueOf(advice.getAdviceKph()));
                            ((NightmodeTextView) info.titleText).setText(advice.getTitle(mapAlertViewAhead2.getContext()));
                            ((NightmodeTextView) info.subtitleText).setText(advice.getSubtitle(mapAlertViewAhead2.getContext()));
                            resizeIcon = true;
                        }
                        // Only weather and speed-advice reports shrink the icon container to 36dp.
                        // Other reports use the original size, which the reset block above
                        // restores.
                        if (resizeIcon) {
                            RelativeLayout iconContainer = (RelativeLayout) info.iconContainer;
                            iconContainer.getLayoutParams().width = DimensionFunctionsKt.dpToPxInt(36);
                            iconContainer.getLayoutParams().height = DimensionFunctionsKt.dpToPxInt(36);
                            iconContainer.requestLayout();
                        }
                    } else {
                        AheadBinding info = (AheadBinding) mapAlertViewAhead2.binding.infoLayout;
                        // A positive number shows the count text, and only incidents also get
                        // their report icon next to it. For example, a non-incident with number 3
                        // shows "3" and no report icon, while a number of 0 shows only the icon.
                        int number = ReportKind.displayNumber(currentReport);
                        // Red-light speed cams additionally get the large traffic-light icon.
                        if (currentReport.isSpeedCam() && currentReport.speedCam().getSpeedCamType().isRedLight()) {
                            ImageView largeIcon = info.largeIcon;
                            largeIcon.setImageResource(R.drawable.ic_traffic_light);
                            largeIcon.setVisibility(View.VISIBLE);
                        }
                        if (number > 0) {
                            ((NightmodeTextView) info.countText).setVisibility(View.VISIBLE);
                            ((NightmodeTextView) info.countText).setText(String.valueOf(number));
                            if (currentReport instanceof Incident) {
                                info.reportIcon.setVisibility(View.VISIBLE);
                                info.reportIcon.setImageResource(currentReport.getIcon());
                            }
                        } else {
                            info.reportIcon.setVisibility(View.VISIBLE);
                            info.reportIcon.setImageResource(currentReport.getIcon());
                        }
                        // Early warnings take their title and subtitle from the number and the
                        // code rather than from the generic text rules below.
                        if (currentReport instanceof EarlyWarningReport) {
                            EarlyWarningReport warning = (EarlyWarningReport) currentReport;
                            // This code swaps the report icon for the parallel icon. The same
                            // check later keeps the free text out of the subtitle.
                            if (Objects.equals(warning.getCode(), "vro-a4-parallel")) {
                                info.reportIcon.setVisibility(View.GONE);
                                ((ImageView) info.parallelIcon).setVisibility(View.VISIBLE);
                            }
                            // With a number, the large icon with background replaces the title
                            // text entirely.
                            if (number > 0) {
                                ImageView largeIcon = info.largeIcon;
                                largeIcon.setImageResource(currentReport.getLargeIconWithBackground());
                                largeIcon.setVisibility(View.VISIBLE);
                                ((NightmodeTextView) info.titleText).setVisibility(View.GONE);
                            } else {
                                NightmodeTextView title = (NightmodeTextView) info.titleText;
                                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                                title.setText(ReportTextHelper.getTitle(title.getContext(), currentReport));
                                // Free text is preferred for the subtitle. Otherwise the helper's
                                // subtitle is used, and nothing is shown when it returns null.
                                if (warning.hasFreeText() && !Objects.equals(warning.getCode(), "vro-a4-parallel")) {
                                    NightmodeTextView subtitle = (NightmodeTextView) info.subtitleText;
                                    subtitle.setText(warning.getFreeText());
                                    subtitle.setVisibility(View.VISIBLE);
                                } else {
                                    String subtitleText = ReportTextHelper.getSubtitle(mapAlertViewAhead2.getContext(), currentReport);
                                    if (subtitleText != null) {
                                        NightmodeTextView subtitle = (NightmodeTextView) info.subtitleText;
                                        subtitle.setText(subtitleText);
                                        subtitle.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            boolean isIncident = currentReport instanceof Incident;
                            // Wrong-way driver incidents always get the fixed description string
                            // as subtitle.
                            if (isIncident && ((Incident) currentReport).getIncidentType() == IncidentType.WRONG_WAY_DRIVER) {
                                TextView title = (NightmodeTextView) info.titleText;
                                title.setText(ReportTextHelper.getTitle(mapAlertViewAhead2.getContext(), currentReport));
                                NightmodeTextView subtitle = (NightmodeTextView) info.subtitleText;
                                subtitle.setText(subtitle.getContext().getString(R.string.wdw_notification_description));
                                subtitle.setVisibility(View.VISIBLE);
                            } else if (currentReport instanceof TrafficJam) {
                                TextView title = (NightmodeTextView) info.titleText;
                                title.setText(ReportTextHelper.getTitle(mapAlertViewAhead2.getContext(), currentReport));
                                TrafficJam jam = (TrafficJam) currentReport;
                                // The delay in minutes is formatted into the subtitle. For
                                // example, a value of 12 fills common_minutes_delay with "12".
                                int actualDelayInMinutesOnActiveRoute = jam.getActualDelayInMinutesOnActiveRoute(mapAlertViewAhead2.getContext());
                                NightmodeTextView subtitle = (NightmodeTextView) info.subtitleText;
                                subtitle.setText(subtitle.getContext()
                                        .getString(R.string.common_minutes_delay,
                                        String.valueOf(actualDelayInMinutesOnActiveRoute)));
                                subtitle.setVisibility(View.VISIBLE);
                            } else {
                                TextView title = (NightmodeTextView) info.titleText;
                                title.setText(ReportTextHelper.getTitle(mapAlertViewAhead2.getContext(), currentReport));
                                NightmodeTextView subtitle = (NightmodeTextView) ((AheadBinding) mapAlertViewAhead2.binding.infoLayout).subtitleText;
                                // Only some report types get a short description below the title
                                boolean showDescription =
                                        (currentReport instanceof SpeedCam
                                                && ((SpeedCam) currentReport).getSpeedCamType().hasExtraPropertiesBesidesSpeed())
                                        || (currentReport instanceof ServiceVehicle
                                                && currentReport.getShortDescription(subtitle.getContext()) != null)
                                        || (isIncident && !((Incident) currentReport).getAlertCodes().isEmpty());
                                if (showDescription) {
                                    subtitle.setText(currentReport.getShortDescription(subtitle.getContext()));
                                    subtitle.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                // Launched on every pass with the current location and report, after all views are
                // set up.
                AlertUtils.launch(new ReportCoroutine(location, currentReport, mapAlertViewAhead2, null));
            }
        } else if (Objects.equals(view, progressView)) {
            MapAlertViewProgress mapAlertViewProgress = progressView;
            // The start time restarts only for a new report. elapsedRealtime is monotonic, so
            // wall-clock changes do not affect the measured duration.
            if (!Objects.equals(mapAlertViewProgress.report, report)) {
                mapAlertViewProgress.startTime = SystemClock.elapsedRealtime();
            }
            mapAlertViewProgress.report = report;
            MapAlertViewProgress mapAlertViewProgress2 = progressView;
            mapAlertViewProgress2.location = location;
            // True when the ahead panel last held a different report. For example, the ahead panel
            // showed A and the location is now inside B, so the flag is true.
            mapAlertViewProgress2.differsFromAhead = !Objects.equals(aheadView.report, report);
            // Called last, after report, location and differsFromAhead are all set.
            progressView.updateState();
        }
    }

    /**
     * Checks hideAlerts, the multi-window state, the location and the pending report in that
     * order. It ends by hiding the banner, animating it in or out, deactivating an incident, or
     * calling updateReport.
     */
    public final void refreshAlert() {
        if (hideAlerts) {
            setVisibility(GONE);
            setClickable(false);
            setFocusable(false);
            return;
        }

        boolean inMultiWindow;
        // Multi-window mode is checked once and cached in MultiWindowState. It counts only on API
        // 24 and up, with an activity present, when that activity is not in portrait.
        if (!MultiWindowState.checked) {
            MultiWindowState.checked = true;
            WeakReference<Activity> activityReference = TalririxApplication.activityRef;
            Activity activity = TalririxApplication.ActivityTracker.getActivity();
            inMultiWindow = activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode() && !OrientationKt.isPortrait(activity);
            MultiWindowState.inMultiWindow = inMultiWindow;
        } else {
            // Later calls reuse the cached flag without looking at the activity again.
            inMultiWindow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && MultiWindowState.inMultiWindow;
        }

        Location location = currentLocation;
        // In multi-window mode or without a location, nothing below runs and the view keeps its
        // current state.
        if (!inMultiWindow && location != null) {
            PendingReport pendingReport = pendingAlert;

            ((NightmodeView) binding.statusBarFiller).getLayoutParams().height = SystemBarInsets.INSTANCE.getStatusBarHeight();
            // Without a pending report, the banner leaves only 30 s after the ahead panel's last
            // alert time.
            if (pendingReport == null) {
                // For example, with lastAlertTime 10,000 ms: at 45,000 ms the 35,000 ms gap
                // exceeds 30,000, so a visible banner starts its exit animation unless it is
                // already running. At 25,000 ms a ViewClickAction with flag 1 is posted to run in
                // 1 s.
                if (Math.abs(SystemClock.elapsedRealtime() - aheadView.lastAlertTime) > TimeUnit.SECONDS.toMillis(30L)) {
                    if (getVisibility() == View.VISIBLE) {
                        if (!((Animator) exitAnimator.getValue()).isRunning()) {
                            ((Animator) exitAnimator.getValue()).start();
                        }
                    }
                } else {
                    postDelayed(new ViewClickAction(this, 1), 1000L);
                }
            } else if (!ReportTextHelper.isHidden(pendingReport.report)) {
                // animateEnter is used up on the first refresh. The enter animation runs only if
                // the banner was not already visible, and later refreshes simply set VISIBLE.
                if (pendingReport.animateEnter) {
                    if (getVisibility() != View.VISIBLE) {
                        ((ValueAnimator) enterAnimator.getValue()).start();
                    }
                    pendingReport.animateEnter = false;
                } else {
                    setVisibility(VISIBLE);
                }
                // The location counts as inside if a traject report contains it on the current
                // road, or a closed bridge has both start and end, or an incident's GPS path is
                // near it.
                boolean isInside = false;
                BaseReport base = pendingReport.report;
                if (base.isBaseTrajectReport()) {
                    BaseTrajectReport baseTrajectReport = base.baseTrajectReport();
                    String currentLabel = RoadInfo.INSTANCE.getCurrentRoad();
                    // A null current road is passed as an empty label.
                    isInside = baseTrajectReport.isLocationInside(location, currentLabel == null ? "" : currentLabel);
                }
                if (!isInside) {
                    if (base instanceof CitsBridgeClosed) {
                        String start = ((CitsBridgeClosed) base).getStart();
                        if (start != null && start.length() != 0) {
                            String end = ((CitsBridgeClosed) base).getEnd();
                            if (end != null && end.length() != 0) {
                                isInside = true;
                            }
                        }
                    }
                    if (!isInside && base.isIncident() && GeoUtils.isNearPath(location, base.incident().getGpsPath())) {
                        isInside = true;
                    }
                }
                // Inside the report's stretch the progress panel is used; otherwise the ahead
                // panel is.
                RelativeLayout updateReport = isInside ? progressView : aheadView;
                // An incident marked for deactivation is deactivated once, on the first refresh
                // that finds the location inside. That refresh skips updateReport, and
                // alreadyDeactivated sends later refreshes to updateReport.
                if (isInside && pendingReport.report.isIncident() && pendingReport.report.incident().shouldDeactivatedWhenInside() && !pendingReport.report.incident().getAlreadyDeactivated()) {
                    SingletonHolder componentHolder = ReportDeactivator.HOLDER;
                    Context context = getContext();
                    ((ReportDeactivator) componentHolder.getInstance(context)).deactivate(pendingReport.report);
                    pendingReport.report.incident().setAlreadyDeactivated(true);
                } else {
                    updateReport(updateReport, location, pendingReport.report);
                }
            } else {
                setVisibility(View.GONE);
            }
        }
    }

    /**
     * Subscribes to the alerted-reports bus and the Bus25M bus while attached. Edit mode in the
     * layout preview skips the subscriptions.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }

        subscriptions.add(AppNotificationBus.getBusAlertedReports().subscribe(new AlertSubscriber(this, 2)));

        subscriptions.add(RxBus.getBus25M().subscribe(new BusClickListener(this, 12)));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes both subscriptions, so no bus callback reaches the view while it is detached.
        subscriptions.clear();
    }

    /**
     * Events below heightWithShadow are never intercepted. Inside the band, every event goes to
     * the swipe detector, a detected swipe runs clickAction, and the default interception decision
     * is returned.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getY() > heightWithShadow) {
            return false;
        }

        boolean isSwipe = touchDetector.detect(event);
        if (isSwipe) {
            this.clickAction.run();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false here leaves touches below the banner unconsumed, so they reach the views
        // underneath.
        if (event.getY() > heightWithShadow) {
            return false;
        }
        boolean isSwipe = touchDetector.detect(event);
        if (isSwipe) {
            this.clickAction.run();
        }
        return super.onTouchEvent(event);
    }

    @Keep
    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        if (isInEditMode()) {
            return;
        }
        // The offset is how far the banner's bottom edge reaches below the toolbar and status bar.
        // For example, translation -100, height 300, toolbar 112 and status bar 24 give 64.
        float best = translationY + getMeasuredHeight() - toolbarHeight - SystemBarInsets.INSTANCE.getStatusBarHeight();

        if (best == lastTranslationOffset) {
            return;
        }

        lastTranslationOffset = best;
        // A negative result, for example when the banner is slid fully up, is posted as 0. The
        // negated comparison also maps NaN to 0.
        BusAlertViewTranslateY.getInstance().post(!(best >= 0.0f) ? 0.0f : best);
    }

    /**
     * Also updates the status bar mode and the posted offset. The status bar goes dark only when
     * VISIBLE (0) and there is no HMP alerting.
     */
    @Override
    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (isInEditMode()) {
            return;
        }

        Context context = getContext();
        // Only a context that is itself a BaseActivity gets the status bar update.
        BaseActivity baseActivity = (BaseActivity) (context instanceof BaseActivity ? context : null);
        if (baseActivity != null) {
            baseActivity.setStatusBarDarkMode(visibility == 0 && !RoadWarningState.INSTANCE.getHmpAlerting());
        }
        // GONE posts a 0 offset right away. Any other visibility recomputes and posts the offset
        // through setTranslationY.
        if (visibility == View.GONE) {
            BusAlertViewTranslateY.getInstance().post(0.0f);
        } else {
            setTranslationY(getTranslationY());
        }
    }

}
