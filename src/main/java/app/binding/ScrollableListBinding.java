package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightModeMultiSizeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeCircleImageView;
import nl.talririx.views.nightmode.NightmodeRecyclerView;

public final class ScrollableListBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeRecyclerView itemsList;

  /**
   * Five fields share the NightModeMultiSizeTextView type: titleText, valueText, countText,
   * footerText and noteText. A mix-up among those arguments compiles without error but binds the
   * wrong view.
   */
  @NonNull
  public final NightModeMultiSizeTextView titleText;

  @NonNull
  public final NightModeMultiSizeTextView valueText;

  @NonNull
  public final NightmodeLinearLayout leftColumn;

  @NonNull
  public final NightmodeLinearLayout rightColumn;

  @NonNull
  public final NightmodeCircleImageView avatarImage;

  @NonNull
  public final NightmodeTextView nameText;

  @NonNull
  public final NightmodeTextView emailText;

  @NonNull
  public final NightModeMultiSizeTextView countText;

  /**
   * scrollContainer is the only field whose type is not one of the night-mode view classes.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final NightModeMultiSizeTextView footerText;

  @NonNull
  public final NightModeMultiSizeTextView noteText;

  /**
   * Renamed parameters: recyclerView goes to itemsList, listTitle to titleText and listValue to
   * valueText. leftContainer and rightContainer go to leftColumn and rightColumn, and scrollView
   * goes to scrollContainer. The rest keep their names.
   */
  public ScrollableListBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeRecyclerView recyclerView,
      @NonNull NightModeMultiSizeTextView listTitle,
      @NonNull NightModeMultiSizeTextView listValue,
      @NonNull NightmodeLinearLayout leftContainer,
      @NonNull NightmodeLinearLayout rightContainer,
      @NonNull NightmodeCircleImageView avatarImage,
      @NonNull NightmodeTextView nameText, @NonNull NightmodeTextView emailText,
      @NonNull NightModeMultiSizeTextView countText, @NonNull NestedScrollView scrollView,
      @NonNull NightModeMultiSizeTextView footerText,
      @NonNull NightModeMultiSizeTextView noteText) {
    this.rootView = rootView;
    this.itemsList = recyclerView;
    this.titleText = listTitle;
    this.valueText = listValue;
    this.leftColumn = leftContainer;
    this.rightColumn = rightContainer;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.emailText = emailText;
    this.countText = countText;
    this.scrollContainer = scrollView;
    this.footerText = footerText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
