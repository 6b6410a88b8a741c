package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeEditText;
import nl.talririx.views.nightmode.NightmodeRecyclerView;

/**
 * The root is a NestedScrollView, and innerScrollView is a second NestedScrollView distinct from
 * it. Scroll calls must target the one that is meant.
 */
public final class ScrollSettingsFormBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final NightmodeConstraintLayout layoutConstraint;

  @NonNull
  public final NestedScrollView innerScrollView;

  @NonNull
  public final MultiButton primaryButton;

  @NonNull
  public final TextView accentText;

  @NonNull
  public final NightmodeTextView secondaryText;

  @NonNull
  public final NightmodeTextView tertiaryText;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final NightmodeTextView quaternaryText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final NightmodeTextView quinaryText;

  @NonNull
  public final NightmodeEditText inputText;

  @NonNull
  public final NightmodeTextView senaryText;

  @NonNull
  public final NightmodeTextView captionText;

  @NonNull
  public final NightmodeTextView highlightText;

  @NonNull
  public final NightmodeTextView overlineText;

  @NonNull
  public final MultiButton secondaryButton;

  @NonNull
  public final NightmodeRecyclerView recyclerView;

  @NonNull
  public final NightmodeTextView septenaryText;

  @NonNull
  public final NightmodeTextView hintText;

  @NonNull
  public final NightmodeTextView placeholderText;

  /**
   * Twenty-three views are passed positionally, and long runs share NightmodeTextView. Two
   * adjacent parameters of that type can be swapped without a compile error, and the fields would
   * then point at each other's views. When adding or moving a view, keep the call site's argument
   * order matched to this parameter list.
   */
  public ScrollSettingsFormBinding(@NonNull NestedScrollView rootView,
      @NonNull NightmodeConstraintLayout layoutConstraint,
      @NonNull NestedScrollView innerScrollView, @NonNull MultiButton primaryButton,
      @NonNull TextView accentText, @NonNull NightmodeTextView secondaryText,
      @NonNull NightmodeTextView tertiaryText, @NonNull RelativeLayout titleBar,
      @NonNull NightmodeTextView quaternaryText, @NonNull View divider,
      @NonNull ImageButton backButton, @NonNull ImageView backgroundView,
      @NonNull NightmodeTextView quinaryText, @NonNull NightmodeEditText inputText,
      @NonNull NightmodeTextView senaryText, @NonNull NightmodeTextView captionText,
      @NonNull NightmodeTextView highlightText, @NonNull NightmodeTextView overlineText,
      @NonNull MultiButton secondaryButton, @NonNull NightmodeRecyclerView recyclerView,
      @NonNull NightmodeTextView septenaryText, @NonNull NightmodeTextView hintText,
      @NonNull NightmodeTextView placeholderText) {
    this.rootView = rootView;
    this.layoutConstraint = layoutConstraint;
    this.innerScrollView = innerScrollView;
    this.primaryButton = primaryButton;
    this.accentText = accentText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.titleBar = titleBar;
    this.quaternaryText = quaternaryText;
    this.divider = divider;
    this.backButton = backButton;
    this.backgroundView = backgroundView;
    this.quinaryText = quinaryText;
    this.inputText = inputText;
    this.senaryText = senaryText;
    this.captionText = captionText;
    this.highlightText = highlightText;
    this.overlineText = overlineText;
    this.secondaryButton = secondaryButton;
    this.recyclerView = recyclerView;
    this.septenaryText = septenaryText;
    this.hintText = hintText;
    this.placeholderText = placeholderText;
  }

  /**
   * Returns the outer scroll view, never innerScrollView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
