/*
 * Wraps the update_failed layout, which has a description, a later text and a try-again
 * MultiButton under a LinearLayout root. inflate creates the views without attaching them,
 * optionally adds the root to a parent, and calls bind. bind resolves the three children by id and
 * returns the binding only when every one is present; otherwise it throws, naming the first gap.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the update_failed layout.
 */
public final class UpdateFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NightmodeTextView updateFailedDescription;

  @NonNull
  public final TextView updateFailedLater;

  @NonNull
  public final MultiButton updateFailedTryAgain;

  public UpdateFailedBinding(@NonNull LinearLayout rootView,
      @NonNull NightmodeTextView updateFailedDescription, @NonNull TextView updateFailedLater,
      @NonNull MultiButton updateFailedTryAgain) {
    this.rootView = rootView;
    this.updateFailedDescription = updateFailedDescription;
    this.updateFailedLater = updateFailedLater;
    this.updateFailedTryAgain = updateFailedTryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only provides layout params. addView below attaches the root,
    // and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.update_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateFailedBinding bind(@NonNull View rootView) {
    // Each step stores its id in id before searching. The failure path after the block reports
    // whichever id broke out.
    int id;
    missingId: {
      id = R.id.updateFailedDescription;
      NightmodeTextView updateFailedDescription = ViewBindings.findChildViewById(rootView, id);
      if (updateFailedDescription == null) {
        break missingId;
      }

      id = R.id.updateFailedLater;
      TextView updateFailedLater = ViewBindings.findChildViewById(rootView, id);
      if (updateFailedLater == null) {
        break missingId;
      }

      id = R.id.updateFailedTryAgain;
      MultiButton updateFailedTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (updateFailedTryAgain == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      // The three children are passed in the constructor's parameter order, which differs from
      // their lookup order only in naming.
      return new UpdateFailedBinding((LinearLayout) rootView, updateFailedDescription,
          updateFailedLater, updateFailedTryAgain);
    }
    // Lookups run description, then later, then try again. A layout missing both the later text
    // and the try-again button reports only updateFailedLater.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
