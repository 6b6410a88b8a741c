/*
 * Binds the view_sound_pack_banner layout: a button text, a description, an icon and a title
 * inside a ConstraintLayout. inflate creates the tree detached, optionally adds it to a parent,
 * and passes it to bind. bind resolves the four children by id and throws NullPointerException
 * naming the first missing one. rootLayout and the private rootView are the same root object, set
 * from one cast in bind.
 */
package bindings;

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
 * View binding for the view_sound_pack_banner layout.
 */
public final class ViewSoundPackBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind passes the root itself here, so rootLayout and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView elbeNiaBannerButtonText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order puts rootLayout between icon and titleText. Callers building this by hand
   * must match that order rather than the field order.
   */
  public ViewSoundPackBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView elbeNiaBannerButtonText, @NonNull TextView descriptionText,
      @NonNull ImageView icon, @NonNull ConstraintLayout rootLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.elbeNiaBannerButtonText = elbeNiaBannerButtonText;
    this.descriptionText = descriptionText;
    this.icon = icon;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSoundPackBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSoundPackBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the parent only shapes layout params. Attaching is left to addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sound_pack_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSoundPackBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.elbeNiaBannerButtonText;
      TextView elbeNiaBannerButtonText = ViewBindings.findChildViewById(rootView, id);
      if (elbeNiaBannerButtonText == null) {
        break missingId;
      }

      id = R.id.elbeNiaBannerDescriptionBannerText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // icon is found under elbeNiaBannerIcon. The background banner, by contrast, uses
      // elbeNiaImageView for its image.
      id = R.id.elbeNiaBannerIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.elbeNiaTitleBannerText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once for rootLayout. Either cast throws
      // ClassCastException if the top view is not a ConstraintLayout.
      return new ViewSoundPackBannerBinding((ConstraintLayout) rootView, elbeNiaBannerButtonText,
          descriptionText, icon, (ConstraintLayout) rootView, titleText);
    }
    // For example, if every view but the title is present, this names elbeNiaTitleBannerText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
