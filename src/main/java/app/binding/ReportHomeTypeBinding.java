/*
 * Binds a report-type list item: bind finds the type icon, the max-speed icon and the title by
 * their layout ids and builds the binding, or throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the list_item_report_home_type layout.
 */
public final class ReportHomeTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through R.id.imgIcon; the field names in this binding differ from the layout ids.
   */
  @NonNull
  public final ImageView reportTypeIcon;

  /**
   * Found through R.id.imgIconMaxspeed.
   */
  @NonNull
  public final ImageView maxSpeedIcon;

  /**
   * Found through R.id.txtTitle.
   */
  @NonNull
  public final TextView reportTypeText;

  /**
   * Public; a direct call bypasses bind's null checks.
   */
  public ReportHomeTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView reportTypeIcon, @NonNull ImageView maxSpeedIcon,
      @NonNull TextView reportTypeText) {
    this.rootView = rootView;
    this.reportTypeIcon = reportTypeIcon;
    this.maxSpeedIcon = maxSpeedIcon;
    this.reportTypeText = reportTypeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportHomeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportHomeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_report_home_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportHomeTypeBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the error message names the layout id, for example
    // imgIconMaxspeed, not the field name maxSpeedIcon.
    int id;
    missingId: {
      id = R.id.imgIcon;
      ImageView reportTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeIcon == null) {
        break missingId;
      }

      id = R.id.imgIconMaxspeed;
      ImageView maxSpeedIcon = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedIcon == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView reportTypeText = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ReportHomeTypeBinding((ConstraintLayout) rootView, reportTypeIcon, maxSpeedIcon,
          reportTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
