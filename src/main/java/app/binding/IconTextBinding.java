/*
 * Inflates and binds a layout made of a constraint root, a night-mode image view and a night-mode
 * text label. Both inflate overloads build the view tree and hand it to bind, which finds each
 * child by id and throws if either is missing, so an instance is only created once both views are
 * found.
 */
package app.binding;

import nl.talririx.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NightmodeImageView imageView;

  @NonNull
  public final NightmodeTextView textLabel;

  public IconTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull NightmodeImageView imageView, @NonNull NightmodeTextView textLabel) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so the root takes layout params from parent without being
   * added, then adds it here when asked; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_overlay_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block to one error path; id still holds the id
    // last tried, so the message names the missing view.
    missingId: {
      id = R.id.imageView;
      NightmodeImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.textLabel;
      NightmodeTextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout, so binding any other root type throws
      // ClassCastException.
      return new IconTextBinding((ConstraintLayout) rootView, imageView, textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
