/*
 * Binds the view_license_plate layout: a ConstraintLayout root plus backgroundView,
 * countryCodeBackground, countryCodeTextView and licenseCodeTextView. bind looks up those four
 * children by ID and passes the root twice to the constructor, so licensePlateContainer and
 * getRoot refer to the same view. A missing child stops the lookups and raises
 * NullPointerException with that child's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the view_license_plate layout.
 */
public final class InstallingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root itself in bind, not from a child lookup; there is no separate container
   * view.
   */
  @NonNull
  public final ConstraintLayout licensePlateContainer;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final View countryCodeBackground;

  @NonNull
  public final TextView countryCodeTextView;

  @NonNull
  public final TextView licenseCodeTextView;

  /**
   * The parameter order differs from the field declaration order: licensePlateContainer comes
   * fifth, after countryCodeTextView, so positional calls must follow this signature.
   */
  public InstallingBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView,
      @NonNull View countryCodeBackground, @NonNull TextView countryCodeTextView,
      @NonNull ConstraintLayout licensePlateContainer, @NonNull TextView licenseCodeTextView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.countryCodeBackground = countryCodeBackground;
    this.countryCodeTextView = countryCodeTextView;
    this.licensePlateContainer = licensePlateContainer;
    this.licenseCodeTextView = licenseCodeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_license_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.countryCodeBackground;
      View countryCodeBackground = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeBackground == null) {
        break missingId;
      }

      id = R.id.countryCodeTextView;
      TextView countryCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTextView == null) {
        break missingId;
      }

      // The ID licensePlateLicenseCodeTv fills licenseCodeTextView; the field name and the ID name
      // differ.
      id = R.id.licensePlateLicenseCodeTv;
      TextView licenseCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (licenseCodeTextView == null) {
        break missingId;
      }

      // Both root arguments come from one cast. A root that is not a ConstraintLayout fails here
      // with ClassCastException, after all four lookups have succeeded.
      return new InstallingBinding((ConstraintLayout) rootView, backgroundView,
          countryCodeBackground, countryCodeTextView, (ConstraintLayout) rootView,
          licenseCodeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
