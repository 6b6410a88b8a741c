/*
 * Gives typed access to the views of the hud_report layout. inflate builds the view tree and hands
 * it to bind, which looks up seven child views by id and keeps them, with the root, in final
 * fields. bind checks the ids one after another and stops at the first one that finds no view, so
 * a binding object exists only when every field is set. Adding a view to the layout means adding a
 * field, a constructor parameter and a lookup step here.
 */
package nl.talririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the hud_report layout.
 */
public final class HudReportBinding implements ViewBinding {
  /**
   * The root, cast to ConstraintLayout in bind; getRoot returns it as that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final Button rateButton;

  @NonNull
  public final TextView reportTypeText;

  @NonNull
  public final TextView thanks;

  @NonNull
  public final Button verifyNegativeButton;

  @NonNull
  public final Button verifyPositiveButton;

  private HudReportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView distanceText,
      @NonNull LinearLayout ratingContainer, @NonNull Button rateButton,
      @NonNull TextView reportTypeText, @NonNull TextView thanks,
      @NonNull Button verifyNegativeButton, @NonNull Button verifyPositiveButton) {
    this.rootView = rootView;
    this.distanceText = distanceText;
    this.ratingContainer = ratingContainer;
    this.rateButton = rateButton;
    this.reportTypeText = reportTypeText;
    this.thanks = thanks;
    this.verifyNegativeButton = verifyNegativeButton;
    this.verifyPositiveButton = verifyPositiveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static HudReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. Attaching is left to the next step, so it happens only when asked for.
    View root = inflater.inflate(R.layout.hud_report, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HudReportBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this block to the throw below; reaching the return means all
    // seven views were found.
    missingId: {
      id = R.id.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.ratingContainer;
      LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.rateButton;
      Button rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.reportTypeText;
      TextView reportTypeText = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeText == null) {
        break missingId;
      }

      id = R.id.thanks;
      TextView thanks = ViewBindings.findChildViewById(rootView, id);
      if (thanks == null) {
        break missingId;
      }

      id = R.id.verifyNegativeButton;
      Button verifyNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyNegativeButton == null) {
        break missingId;
      }

      id = R.id.verifyPositiveButton;
      Button verifyPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyPositiveButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new HudReportBinding((ConstraintLayout) rootView, distanceText, ratingContainer,
          rateButton, reportTypeText, thanks, verifyNegativeButton, verifyPositiveButton);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, if
    // distanceText and ratingContainer are found but rateButton is not, the message names
    // rateButton and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
