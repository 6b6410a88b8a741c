/*
 * Binds the dialog_sound_pack_buy layout, whose root is a ConstraintLayout with seven required
 * children. Its fields carry short names while the layout IDs carry an elbeNiaDialog prefix, so
 * bind maps each ID to a field, for example elbeNiaDialogButton to button. Inflation and binding
 * follow the same path as the other bindings: inflate, optionally attach, then bind. A missing
 * child ends binding with a named-ID exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.CircleBackgroundImageView;

/**
 * View binding for the dialog_sound_pack_buy layout.
 */
public final class SoundPackBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, set from the cast root in bind rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public final TextView button;

  @NonNull
  public final CircleBackgroundImageView circleBackground;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  /**
   * Bound from elbeNiaDialogIconContainer. The name container is the only hint it holds the icon.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  /**
   * view is the eighth parameter, after container. The call in bind passes the root in both the
   * first and that position.
   */
  public SoundPackBuyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull CircleBackgroundImageView circleBackground, @NonNull FrameLayout close,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull FrameLayout container,
      @NonNull ConstraintLayout view, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.circleBackground = circleBackground;
    this.close = close;
    this.description = description;
    this.icon = icon;
    this.container = container;
    this.view = view;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundPackBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundPackBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching afterwards keeps the root passed to bind equal to the
    // inflated view. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sound_pack_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundPackBuyBinding bind(@NonNull View rootView) {
    // Set before every lookup so the failure path can report which ID was absent.
    int id;
    missingId: {
      id = R.id.elbeNiaDialogButton;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogCircleBackground;
      CircleBackgroundImageView circleBackground = ViewBindings.findChildViewById(rootView, id);
      if (circleBackground == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogClose;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogIconContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.elbeNiaDialogTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The casts run only once all seven lookups have succeeded. A non-ConstraintLayout root then
      // fails with ClassCastException.
      return new SoundPackBuyBinding((ConstraintLayout) rootView, button, circleBackground, close,
          description, icon, container, (ConstraintLayout) rootView, title);
    }
    // Turns the failing ID into package:id/entry. For example, a missing title reports
    // id/elbeNiaDialogTitle, the ID rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
