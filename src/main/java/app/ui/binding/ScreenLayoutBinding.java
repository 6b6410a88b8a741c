/*
 * Holds typed references to the views of a screen layout: a coordinator root, a scroll view,
 * content layouts, title and subtitle text, monthly, yearly and subscribe buttons, two dividers, a
 * footer and an icon. Several of the views are night-mode variants. getRoot exposes the
 * coordinator layout so the binding can be attached as a whole.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class ScreenLayoutBinding implements ViewBinding {
   @NonNull
   public final CoordinatorLayout rootView;
   @NonNull
   public final NestedScrollView scrollView;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final NightmodeTextView titleText;
   @NonNull
   public final NightmodeTextView subtitleText;
   @NonNull
   public final LinearLayout buttonContainer;
   @NonNull
   public final MultiButton monthlyButton;
   @NonNull
   public final MultiButton yearlyButton;
   /**
    * A plain View, typed only as View, so no widget-specific calls are available through this
    * field.
    */
   @NonNull
   public final View divider;
   @NonNull
   public final MultiButton subscribeButton;
   @NonNull
   public final NightmodeLinearLayout footerLayout;
   @NonNull
   public final View footerDivider;
   @NonNull
   public final NightmodeConstraintLayout nightContentLayout;
   @NonNull
   public final NightmodeImageView iconImage;

   /**
    * Parameters arrive in a different order from the field declarations, and each is assigned by
    * name. Several share a type, so swapped arguments would compile but bind the wrong views.
    */
   public ScreenLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull MultiButton monthlyButton,
      @NonNull ConstraintLayout contentLayout, @NonNull NightmodeConstraintLayout nightContentLayout,
      @NonNull NightmodeImageView iconImage, @NonNull View divider,
      @NonNull LinearLayout buttonContainer, @NonNull NightmodeTextView titleText,
      @NonNull NightmodeTextView subtitleText, @NonNull MultiButton yearlyButton,
      @NonNull NestedScrollView scrollView, @NonNull NightmodeLinearLayout footerLayout,
      @NonNull View footerDivider, @NonNull MultiButton subscribeButton) {
      this.rootView = rootView;
      this.monthlyButton = monthlyButton;
      this.contentLayout = contentLayout;
      this.nightContentLayout = nightContentLayout;
      this.iconImage = iconImage;
      this.divider = divider;
      this.buttonContainer = buttonContainer;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.yearlyButton = yearlyButton;
      this.scrollView = scrollView;
      this.footerLayout = footerLayout;
      this.footerDivider = footerDivider;
      this.subscribeButton = subscribeButton;
   }

   @Override
   @NonNull
   public final View getRoot() {
      // Returns the coordinator layout, the outermost view this binding holds.
      return this.rootView;
   }

}
