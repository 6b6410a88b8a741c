/*
 * Holds the views of a relative-layout item that mixes classic views with a ComposeView: two
 * icons, a divider, title and subtitle texts, an EarlyWarningDotView and a second relative layout.
 * All are set once by the constructor and read directly by callers.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.EarlyWarningDotView;

public final class DotItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EarlyWarningDotView dotView;

  @NonNull
  public final ImageView secondIconImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * A field separate from rootView; getRoot returns rootView, not this one.
   */
  @NonNull
  public final RelativeLayout rowRoot;

  /**
   * Host for Compose content inside this view-based item; nothing in this class sets its content.
   */
  @NonNull
  public final ComposeView composeContent;

  public DotItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
      @NonNull View dividerView, @NonNull TextView titleText,
      @NonNull EarlyWarningDotView dotView, @NonNull ImageView secondIconImage,
      @NonNull TextView subtitleText, @NonNull RelativeLayout rowRoot,
      @NonNull ComposeView composeContent) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.dotView = dotView;
    this.secondIconImage = secondIconImage;
    this.subtitleText = subtitleText;
    this.rowRoot = rowRoot;
    this.composeContent = composeContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
