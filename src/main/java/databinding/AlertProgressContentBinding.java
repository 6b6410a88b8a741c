/*
 * Binds the alert_progress_content layout, whose LinearLayout root holds two icons, a max-speed
 * sign, a CustomArrowProgressBar in its container, a night-mode speed text, a title and a
 * subtitle. inflate creates the tree and delegates to bind, which looks up each of the eight
 * children in a fixed order. bind builds the binding only when every child is found with a
 * compatible type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.CustomArrowProgressBar;

/**
 * View binding for the alert_progress_content layout.
 */
public final class AlertProgressContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView extraIcon;

  @NonNull
  public final TextView maxSpeedSign;

  @NonNull
  public final CustomArrowProgressBar progressBar;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final ImageView reportIcon;

  @NonNull
  public final NightmodeTextView speedText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private AlertProgressContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView extraIcon,
      @NonNull TextView maxSpeedSign, @NonNull CustomArrowProgressBar progressBar,
      @NonNull LinearLayout progressContainer, @NonNull ImageView reportIcon,
      @NonNull NightmodeTextView speedText, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.extraIcon = extraIcon;
    this.maxSpeedSign = maxSpeedSign;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.reportIcon = reportIcon;
    this.speedText = speedText;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertProgressContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertProgressContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the view is added with addView
    // after inflation.
    View root = inflater.inflate(R.layout.alert_progress_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertProgressContentBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can report exactly which id was not found.
    int id;
    missingId: {
      // Lookups follow the field order, so when several views are absent only the first one in
      // this sequence is reported.
      id = R.id.extraIcon;
      ImageView extraIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraIcon == null) {
        break missingId;
      }

      id = R.id.maxSpeedSign;
      TextView maxSpeedSign = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedSign == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // findChildViewById is generic, and its result is cast to the declared type on assignment.
      // If the view with this id is not a CustomArrowProgressBar, a ClassCastException is thrown
      // instead of the missing-view error.
      CustomArrowProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.reportIcon;
      ImageView reportIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportIcon == null) {
        break missingId;
      }

      id = R.id.speedText;
      NightmodeTextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The root itself must be a
      // LinearLayout, or the cast throws.
      return new AlertProgressContentBinding((LinearLayout) rootView, extraIcon, maxSpeedSign,
          progressBar, progressContainer, reportIcon, speedText, subtitle, title);
    }
    // A NullPointerException is raised even though the cause is a layout mismatch. Callers see it
    // as a crash at bind time rather than a null field later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
