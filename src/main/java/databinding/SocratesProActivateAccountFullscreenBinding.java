/*
 * Binds the activate-account fullscreen layout: a NightmodeConstraintLayout root with four
 * required children. inflate creates the tree and defers to bind. bind finds the children in order
 * and aborts with a named-ID exception at the first gap. The root is exposed twice, through
 * getRoot and through rootLayout.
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
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the activity_socrates_pro_activate_account_fullscreen layout.
 */
public final class SocratesProActivateAccountFullscreenBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  /**
   * Same object as rootView. bind passes the cast root for both, and it is not searched for as a
   * child.
   */
  @NonNull
  public final NightmodeConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout confettiLayout;

  @NonNull
  public final TextView finishButton;

  @NonNull
  public final NightmodeTextView proAmountText;

  @NonNull
  public final TextView signUpButton;

  /**
   * Parameter order differs from field order: rootLayout is fourth, after finishButton. Positional
   * callers must follow this list.
   */
  public SocratesProActivateAccountFullscreenBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull ConstraintLayout confettiLayout, @NonNull TextView finishButton,
      @NonNull NightmodeConstraintLayout rootLayout, @NonNull NightmodeTextView proAmountText,
      @NonNull TextView signUpButton) {
    this.rootView = rootView;
    this.confettiLayout = confettiLayout;
    this.finishButton = finishButton;
    this.rootLayout = rootLayout;
    this.proAmountText = proAmountText;
    this.signUpButton = signUpButton;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocratesProActivateAccountFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocratesProActivateAccountFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent only provides layout params during inflation. The conditional addView attaches the
    // view afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_socrates_pro_activate_account_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocratesProActivateAccountFullscreenBinding bind(@NonNull View rootView) {
    // Records each ID before its lookup so a failed lookup can be named after the break.
    int id;
    missingId: {
      id = R.id.confettiLayout;
      ConstraintLayout confettiLayout = ViewBindings.findChildViewById(rootView, id);
      if (confettiLayout == null) {
        break missingId;
      }

      id = R.id.finishButton;
      TextView finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.proAmountText;
      NightmodeTextView proAmountText = ViewBindings.findChildViewById(rootView, id);
      if (proAmountText == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      TextView signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // Both root arguments are the same view. If it is not a NightmodeConstraintLayout, the cast
      // throws ClassCastException, and only after all four children were found.
      return new SocratesProActivateAccountFullscreenBinding((NightmodeConstraintLayout) rootView,
          confettiLayout, finishButton, (NightmodeConstraintLayout) rootView, proAmountText,
          signUpButton);
    }
    // Yields a name of the form package:id/entry. For example, an absent signUpButton gives a
    // message ending in id/signUpButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
