/*
 * Holds the activity_privacy_details layout's ConstraintLayout root and its CenteredToolbar.
 * inflate builds the tree and passes the root to bind, which finds the toolbar by id and creates
 * the holder. A missing toolbar throws a NullPointerException naming the id, and a root of another
 * type throws a ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.CenteredToolbar;

/**
 * View binding for the activity_privacy_details layout.
 */
public final class PrivacyDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CenteredToolbar toolbarPrivacyDetails;

  public PrivacyDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenteredToolbar toolbarPrivacyDetails) {
    this.rootView = rootView;
    this.toolbarPrivacyDetails = toolbarPrivacyDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, supplies the layout params; adding to it happens below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is searched for below rootView, not on rootView itself.
      id = R.id.toolbarPrivacyDetails;
      CenteredToolbar toolbarPrivacyDetails = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPrivacyDetails == null) {
        break missingId;
      }

      return new PrivacyDetailsBinding((ConstraintLayout) rootView, toolbarPrivacyDetails);
    }
    // Reached only through the break above, so id is the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
