/*
 * Binds the device-pairing activation layout: thirteen required child views found by bind and two
 * optional ones the constructor looks up itself. The static inflate methods create the layout and
 * hand its root to bind, which checks the required views in field order and throws a
 * NullPointerException naming the first missing id. The two optional views may be absent from the
 * layout without any error; their fields are then null and callers must test them before use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.LoaderButton;

/**
 * View binding for the fragment_talririx_device_pairing_activate layout.
 */
public final class PairingFragmentBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backClickArea;

  @NonNull
  public final LoaderButton bluetoothButton;

  @NonNull
  public final ImageView bluetoothImageView;

  @NonNull
  public final TextView bluetoothText;

  @NonNull
  public final TextView connectionProblemText;

  /**
   * fmOneGuideline, fmOneGuidelineBottom and guideline are held as plain Views, so only the View
   * API is available on them through this binding.
   */
  @NonNull
  public final View fmOneGuideline;

  @NonNull
  public final View fmOneGuidelineBottom;

  @NonNull
  public final ImageView fmOneImageView;

  @NonNull
  public final ImageView fmTwoImageView;

  @NonNull
  public final ImageView glow;

  @NonNull
  public final ImageView glowFmOne;

  @NonNull
  public final View guideline;

  @NonNull
  public final TextView pairingActivateTextView;

  /**
   * Nullable: looked up in the constructor rather than in bind, so a layout without this id still
   * binds and leaves the field null.
   */
  @Nullable
  public final ImageView animationView;

  /**
   * Like animationView, optional and possibly null.
   */
  @Nullable
  public final SwitchCompat bluetoothToggle;

  /**
   * Public and takes only the thirteen required views; even a direct call still fills the two
   * optional fields by searching rootView, so their values depend on what rootView contains.
   */
  public PairingFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View backClickArea,
      @NonNull LoaderButton bluetoothButton, @NonNull ImageView bluetoothImageView,
      @NonNull TextView bluetoothText, @NonNull TextView connectionProblemText,
      @NonNull View fmOneGuideline, @NonNull View fmOneGuidelineBottom,
      @NonNull ImageView fmOneImageView, @NonNull ImageView fmTwoImageView, @NonNull ImageView glow,
      @NonNull ImageView glowFmOne, @NonNull View guideline,
      @NonNull TextView pairingActivateTextView) {
    this.rootView = rootView;
    this.backClickArea = backClickArea;
    this.bluetoothButton = bluetoothButton;
    this.bluetoothImageView = bluetoothImageView;
    this.bluetoothText = bluetoothText;
    this.connectionProblemText = connectionProblemText;
    this.fmOneGuideline = fmOneGuideline;
    this.fmOneGuidelineBottom = fmOneGuidelineBottom;
    this.fmOneImageView = fmOneImageView;
    this.fmTwoImageView = fmTwoImageView;
    this.glow = glow;
    this.glowFmOne = glowFmOne;
    this.guideline = guideline;
    this.pairingActivateTextView = pairingActivateTextView;
    // These lookups run after the required fields are set, and their results are not checked; a
    // null is kept as the field's value.
    this.animationView = ViewBindings.findChildViewById(rootView, R.id.animationView);
    this.bluetoothToggle = ViewBindings.findChildViewById(rootView, R.id.bluetoothToggle);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent's layout params without attaching; the addView below runs only
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_talririx_device_pairing_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so a break leaves id at the view that was not found; a missing
    // glow reports R.id.glow after nine earlier views passed.
    int id;
    missingId: {
      id = R.id.backClickArea;
      View backClickArea = ViewBindings.findChildViewById(rootView, id);
      if (backClickArea == null) {
        break missingId;
      }

      id = R.id.bluetoothButton;
      LoaderButton bluetoothButton = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothButton == null) {
        break missingId;
      }

      id = R.id.bluetoothImageView;
      ImageView bluetoothImageView = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothImageView == null) {
        break missingId;
      }

      id = R.id.bluetoothText;
      TextView bluetoothText = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothText == null) {
        break missingId;
      }

      id = R.id.connectionProblemText;
      TextView connectionProblemText = ViewBindings.findChildViewById(rootView, id);
      if (connectionProblemText == null) {
        break missingId;
      }

      id = R.id.fmOneGuideline;
      View fmOneGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fmOneGuideline == null) {
        break missingId;
      }

      id = R.id.fmOneGuidelineBottom;
      View fmOneGuidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (fmOneGuidelineBottom == null) {
        break missingId;
      }

      id = R.id.fmOneImageView;
      ImageView fmOneImageView = ViewBindings.findChildViewById(rootView, id);
      if (fmOneImageView == null) {
        break missingId;
      }

      id = R.id.fmTwoImageView;
      ImageView fmTwoImageView = ViewBindings.findChildViewById(rootView, id);
      if (fmTwoImageView == null) {
        break missingId;
      }

      id = R.id.glow;
      ImageView glow = ViewBindings.findChildViewById(rootView, id);
      if (glow == null) {
        break missingId;
      }

      id = R.id.glowFmOne;
      ImageView glowFmOne = ViewBindings.findChildViewById(rootView, id);
      if (glowFmOne == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.pairingActivateTextView;
      TextView pairingActivateTextView = ViewBindings.findChildViewById(rootView, id);
      if (pairingActivateTextView == null) {
        break missingId;
      }

      // animationView and bluetoothToggle are not passed, since the constructor finds them. The
      // ConstraintLayout cast throws ClassCastException for any other root type.
      return new PairingFragmentBinding((ConstraintLayout) rootView, backClickArea, bluetoothButton,
          bluetoothImageView, bluetoothText, connectionProblemText, fmOneGuideline,
          fmOneGuidelineBottom, fmOneImageView, fmTwoImageView, glow, glowFmOne, guideline,
          pairingActivateTextView);
    }
    // getResourceName gives the full resource name of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
