package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView valueText;

  /**
   * Arguments fill fields by position under different names: bottomDivider becomes divider,
   * itemTitle becomes titleText, and itemValue becomes subtitleText. leadingIcon and trailingIcon
   * become firstIcon and secondIcon, and the separate valueText argument fills valueText.
   */
  public ItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull TextView itemTitle, @NonNull TextView itemValue,
      @NonNull ImageView leadingIcon, @NonNull ImageView trailingIcon,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.divider = bottomDivider;
    this.titleText = itemTitle;
    this.subtitleText = itemValue;
    this.firstIcon = leadingIcon;
    this.secondIcon = trailingIcon;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
