/*
 * Holds typed references to the views of a progress overlay: a RelativeLayout root containing a
 * circular progress indicator and an icon view. It implements ViewBinding so that getRoot returns
 * the root for placing the overlay in a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressOverlayBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;
   @NonNull
   public final CircularProgressIndicator progressIndicator;
   @NonNull
   public final AppCompatImageView iconView;

   /**
    * Stores the three views as given, with no checks beyond the NonNull annotations.
    */
   public ProgressOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull AppCompatImageView iconView) {
      this.rootView = rootView;
      this.progressIndicator = progressIndicator;
      this.iconView = iconView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      // Returns the RelativeLayout root, the outermost view held by this binding.
      return this.rootView;
   }

}
