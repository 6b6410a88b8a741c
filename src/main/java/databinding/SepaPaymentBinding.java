/*
 * Binds the SEPA payment layout. An inflated or caller-supplied root goes to bind, which finds six
 * required views below a ScrollView root and stores them in public final fields. Lookups run in
 * constructor-argument order and stop at the first missing id, which becomes a
 * NullPointerException naming it. No binding is ever built with only some views found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.SepaFormatTextView;

/**
 * View binding for the fragment_parking_onboarding_payment_sepa layout.
 */
public final class SepaPaymentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView ibanVerified;

  @NonNull
  public final LinearLayout loaderContainer;

  @NonNull
  public final MultiButton nextButton;

  @NonNull
  public final ImageView reiger;

  @NonNull
  public final FrameLayout sepaContainer;

  /**
   * This field is filled from the view with id sepaNumber, not an id named after the field, so
   * renaming that id in the layout means changing the lookup in bind as well.
   */
  @NonNull
  public final SepaFormatTextView sepaFormatTextView;

  /**
   * Unlike bind, this public constructor does no lookups or checks, so a caller using it directly
   * must pass the right views itself.
   */
  public SepaPaymentBinding(@NonNull ScrollView rootView, @NonNull TextView ibanVerified,
      @NonNull LinearLayout loaderContainer, @NonNull MultiButton nextButton,
      @NonNull ImageView reiger, @NonNull FrameLayout sepaContainer,
      @NonNull SepaFormatTextView sepaFormatTextView) {
    this.rootView = rootView;
    this.ibanVerified = ibanVerified;
    this.loaderContainer = loaderContainer;
    this.nextButton = nextButton;
    this.reiger = reiger;
    this.sepaContainer = sepaContainer;
    this.sepaFormatTextView = sepaFormatTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SepaPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SepaPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parking_onboarding_payment_sepa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SepaPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ibanVerified;
      // findChildViewById searches the views below rootView, not rootView itself. Its result is
      // cast to the local's type on assignment, so a view with the right id but another class
      // throws ClassCastException instead of the missing-view error.
      TextView ibanVerified = ViewBindings.findChildViewById(rootView, id);
      if (ibanVerified == null) {
        break missingId;
      }

      id = R.id.loaderContainer;
      LinearLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MultiButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.reiger;
      ImageView reiger = ViewBindings.findChildViewById(rootView, id);
      if (reiger == null) {
        break missingId;
      }

      id = R.id.sepaContainer;
      FrameLayout sepaContainer = ViewBindings.findChildViewById(rootView, id);
      if (sepaContainer == null) {
        break missingId;
      }

      // Each lookup reassigns id before searching, which is what lets the code after the block
      // report the precise id that failed.
      id = R.id.sepaNumber;
      SepaFormatTextView sepaFormatTextView = ViewBindings.findChildViewById(rootView, id);
      if (sepaFormatTextView == null) {
        break missingId;
      }

      return new SepaPaymentBinding((ScrollView) rootView, ibanVerified, loaderContainer,
          nextButton, reiger, sepaContainer, sepaFormatTextView);
    }
    // getResourceName turns the numeric id back into its full resource name so the message is
    // readable. This line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
