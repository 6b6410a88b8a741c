/*
 * Finds the views of the activity_hud layout by id, wraps the included speed, report and road-info
 * sub-layouts in their own bindings, and exposes each view under one or more field names. Callers
 * either inflate, which builds the view tree and then binds it, or call bind on a tree they
 * already hold. The constructor derives every alias from the root and the thirteen looked-up
 * views, so several fields point at one object, and writing through any of them changes the same
 * widget. The Indicator wrappers fan one value out to the matching text in both the small and the
 * center speed blocks.
 */
package nl.talririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.RoadInfoBinding2;
import nl.talririx.R;
import nl.talririx.features.hud.views.custom.HUDToastView;
import nl.talririx.views.SimpleProgressBar;

/**
 * View binding for the activity_hud layout.
 */
public final class ActivityHudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view object as toast; the constructor assigns both from the one lookup.
   */
  @NonNull
  public final HUDToastView toastView;

  @NonNull
  public final SimpleProgressBar backgroundProgress;

  @NonNull
  public final HudCenterSpeedBinding centerSpeed;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final Button navigationTest;

  @NonNull
  public final HudReportBinding report;

  @NonNull
  public final Button reportTest;

  @NonNull
  public final Button reportTestProgress;

  @NonNull
  public final Button reportTestThanks;

  @NonNull
  public final Button reportTestVerify;

  @NonNull
  public final RoadInfoBinding2 roadInfo;

  @NonNull
  public final HudSmallSpeedBinding smallSpeed;

  @NonNull
  public final HUDToastView toast;

  @NonNull
  public final Button toastTest;

  /**
   * The names the HUD's dispatch branches read these views by: the small speed block is the
   * placeholder shown while not driving, the center speed block the content that replaces it.
   */
  @NonNull
  public final HudSmallSpeedBinding placeholder, placeholderLayout, placeholderPanel, speedViews,
      primaryLayout;

  /**
   * All five names hold the single centerSpeed binding, so they share its views with centerSpeed
   * itself.
   */
  @NonNull
  public final HudCenterSpeedBinding content, contentLayout, contentPanel, statusViews,
      secondaryLayout;

  /**
   * Root of the center speed block, the same view as secondaryPanel.
   */
  @NonNull
  public final View statusView;

  /**
   * The binding's own root, identical to what getRoot() returns.
   */
  @NonNull
  public final View hudLayout;

  /**
   * Both names refer to backgroundProgress.
   */
  @NonNull
  public final SimpleProgressBar hudView, progressBar;

  /**
   * The HUD blocks under the names the visibility branches read: the three panels are the small
   * speed, center speed and report blocks; the overlay's content is the report block; the HUD
   * include's root is the main container; the indicators are the speed and speed-limit texts.
   */
  @NonNull
  public final View primaryPanel, secondaryPanel, tertiaryPanel;

  /**
   * Its contentView is the report block's root, the same view as tertiaryPanel.
   */
  @NonNull
  public final Overlay overlayLayout;

  /**
   * Wraps mainContainer, which was found by id in this layout.
   */
  @NonNull
  public final Include inc_hud;

  /**
   * speedIndicator writes to smallSpeed.currentSpeed and centerSpeed.currentCenterSpeed;
   * limitIndicator writes to the two max speed texts.
   */
  @NonNull
  public final Indicator speedIndicator, limitIndicator;

  /** The status line: the report block's type text, where HUDActivity.showStatusText writes. */
  @NonNull
  public final StatusBar statusBar;

  public static final class StatusBar {
    @NonNull
    public final TextView statusText;

    StatusBar(@NonNull TextView statusText) {
      this.statusText = statusText;
    }
  }

  public static final class Overlay {
    @NonNull
    public final View contentView;

    Overlay(@NonNull View contentView) {
      this.contentView = contentView;
    }
  }

  public static final class Include {
    @NonNull
    public final View clMyRootContainer;

    Include(@NonNull View clMyRootContainer) {
      this.clMyRootContainer = clMyRootContainer;
    }
  }

  /**
   * Bundles the texts handed to its constructor into one IndicatorTexts, so a single bind call
   * updates every copy of a reading.
   */
  public static final class Indicator {
    @NonNull
    public final IndicatorTexts indicatorView;

    Indicator(@NonNull TextView... texts) {
      this.indicatorView = new IndicatorTexts(texts);
    }
  }

  /** Shows one value in each of its texts; null empties them. */
  public static final class IndicatorTexts {
    /**
     * Kept in the order given, which is the order bind writes them; an empty array makes bind do
     * nothing.
     */
    private final TextView[] texts;

    IndicatorTexts(TextView[] texts) {
      this.texts = texts;
    }

    /**
     * Each text gets the same string: bind(88) sets "88" in both the small and center texts, and
     * bind(null) sets an empty string in both. The value goes through String.valueOf, so a
     * negative number keeps its minus sign.
     */
    public void bind(@Nullable Integer value) {
      for (TextView text : texts) {
        text.setText(value == null ? "" : String.valueOf(value));
      }
    }
  }

  /**
   * Takes views that are already resolved, so it never searches the tree; it only stores them and
   * builds the aliases and wrappers from them.
   */
  private ActivityHudBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleProgressBar backgroundProgress, @NonNull HudCenterSpeedBinding centerSpeed,
      @NonNull FrameLayout mainContainer, @NonNull Button navigationTest, @NonNull HudReportBinding report, @NonNull Button reportTest,
      @NonNull Button reportTestProgress, @NonNull Button reportTestThanks,
      @NonNull Button reportTestVerify, @NonNull RoadInfoBinding2 roadInfo,
      @NonNull HudSmallSpeedBinding smallSpeed,
      @NonNull HUDToastView toast, @NonNull Button toastTest) {
    this.rootView = rootView;
    this.backgroundProgress = backgroundProgress;
    this.centerSpeed = centerSpeed;
    this.mainContainer = mainContainer;
    this.navigationTest = navigationTest;
    this.report = report;
    this.reportTest = reportTest;
    this.reportTestProgress = reportTestProgress;
    this.reportTestThanks = reportTestThanks;
    this.reportTestVerify = reportTestVerify;
    this.roadInfo = roadInfo;
    this.smallSpeed = smallSpeed;
    this.toast = toast;
    this.toastTest = toastTest;
    this.toastView = toast;
    this.placeholder = this.placeholderLayout = this.placeholderPanel = this.speedViews =
        this.primaryLayout = smallSpeed;
    this.content = this.contentLayout = this.contentPanel = this.statusViews =
        this.secondaryLayout = centerSpeed;
    // getRoot() is read once here, so these fields stay fixed to the roots present at bind time.
    this.statusView = centerSpeed.getRoot();
    this.hudLayout = rootView;
    this.hudView = this.progressBar = backgroundProgress;
    this.primaryPanel = smallSpeed.getRoot();
    this.secondaryPanel = centerSpeed.getRoot();
    this.tertiaryPanel = report.getRoot();
    this.overlayLayout = new Overlay(report.getRoot());
    this.inc_hud = new Include(mainContainer);
    this.statusBar = new StatusBar(report.reportTypeText);
    // Small block text first, center block text second; IndicatorTexts.bind writes them in that
    // order.
    this.speedIndicator = new Indicator(smallSpeed.currentSpeed, centerSpeed.currentCenterSpeed);
    this.limitIndicator = new Indicator(smallSpeed.maxSpeedView, centerSpeed.maxCenterSpeedView);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view; attaching is done explicitly below, so bind always runs on the
    // inflated root.
    View root = inflater.inflate(R.layout.activity_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required id is absent, so a layout missing one fails here rather than at
    // first use.
    return bind(root);
  }

  @NonNull
  public static ActivityHudBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when the block is left early it still holds the id that
    // was not found.
    int id;
    // Labeled block: every failed lookup breaks out to the shared error path below; reaching the
    // return inside means all thirteen views were found.
    missingId: {
      id = R.id.backgroundProgress;
      SimpleProgressBar backgroundProgress = ViewBindings.findChildViewById(rootView, id);
      if (backgroundProgress == null) {
        break missingId;
      }

      id = R.id.centerSpeed;
      View centerSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (centerSpeedView == null) {
        break missingId;
      }
      // Binding the include checks its own children; a missing one there throws from
      // HudCenterSpeedBinding.bind with that layout's id, not from this method.
      HudCenterSpeedBinding centerSpeed = HudCenterSpeedBinding.bind(centerSpeedView);

      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.navigationTest;
      Button navigationTest = ViewBindings.findChildViewById(rootView, id);
      if (navigationTest == null) {
        break missingId;
      }

      id = R.id.report;
      View reportView = ViewBindings.findChildViewById(rootView, id);
      if (reportView == null) {
        break missingId;
      }
      HudReportBinding report = HudReportBinding.bind(reportView);

      id = R.id.reportTest;
      Button reportTest = ViewBindings.findChildViewById(rootView, id);
      if (reportTest == null) {
        break missingId;
      }

      id = R.id.reportTestProgress;
      Button reportTestProgress = ViewBindings.findChildViewById(rootView, id);
      if (reportTestProgress == null) {
        break missingId;
      }

      id = R.id.reportTestThanks;
      Button reportTestThanks = ViewBindings.findChildViewById(rootView, id);
      if (reportTestThanks == null) {
        break missingId;
      }

      id = R.id.reportTestVerify;
      Button reportTestVerify = ViewBindings.findChildViewById(rootView, id);
      if (reportTestVerify == null) {
        break missingId;
      }

      id = R.id.roadInfo;
      View roadInfoView = ViewBindings.findChildViewById(rootView, id);
      if (roadInfoView == null) {
        break missingId;
      }
      RoadInfoBinding2 roadInfo = RoadInfoBinding2.bind(roadInfoView);

      id = R.id.smallSpeed;
      View smallSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (smallSpeedView == null) {
        break missingId;
      }
      HudSmallSpeedBinding smallSpeed = HudSmallSpeedBinding.bind(smallSpeedView);

      id = R.id.toast;
      HUDToastView toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      id = R.id.toastTest;
      Button toastTest = ViewBindings.findChildViewById(rootView, id);
      if (toastTest == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityHudBinding((ConstraintLayout) rootView, backgroundProgress, centerSpeed,
          mainContainer, navigationTest, report, reportTest, reportTestProgress, reportTestThanks,
          reportTestVerify, roadInfo, smallSpeed, toast, toastTest);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so a
    // missing toast reports the resource name of R.id.toast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
