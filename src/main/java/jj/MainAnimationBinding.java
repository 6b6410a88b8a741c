/*
 * Binds the main_animation layout, a FrameLayout holding one ImageView.
 * MainDrawerContentBinding.bind uses it to wrap the view it finds under R.id.animationContainer.
 * The constructor is private, so bind is the only way to create an instance.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the main_animation layout.
 */
public final class MainAnimationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView animationImage;

  private MainAnimationBinding(@NonNull FrameLayout rootView, @NonNull ImageView animationImage) {
    this.rootView = rootView;
    this.animationImage = animationImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAnimationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animationImage;
      ImageView animationImage = ViewBindings.findChildViewById(rootView, id);
      if (animationImage == null) {
        break missingId;
      }

      // When called from MainDrawerContentBinding, this cast requires the included view to be a
      // FrameLayout. The caller checks only that the view exists before calling bind.
      return new MainAnimationBinding((FrameLayout) rootView, animationImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
