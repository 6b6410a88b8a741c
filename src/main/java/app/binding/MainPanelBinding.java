/*
 * Holds all views of a large night-mode linear panel: cancel and confirm AppCompatButtons, a group
 * of text views, five linear rows, a divider and two separators, plus a nested AppBarMenuBinding
 * for an included section. The constructor receives all twenty-three references in a fixed order
 * and stores each in a final field, with nothing looked up or validated. Callers reach every view
 * through these fields and use getRoot to attach the panel.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class MainPanelBinding implements ViewBinding {
  @NonNull
  public final NightmodeLinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final View divider;

  /**
   * Typed as AppBarMenuBinding rather than a View, so the section's views are reached through that
   * object, not through this class.
   */
  @NonNull
  public final AppBarMenuBinding includedSection;

  @NonNull
  public final NightmodeTextView titleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final NightmodeTextView hintText;

  @NonNull
  public final NightmodeTextView detailText;

  @NonNull
  public final NightmodeTextView summaryText;

  @NonNull
  public final NightmodeTextView noteText;

  @NonNull
  public final NightmodeTextView footerText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final NightmodeTextView statusText;

  @NonNull
  public final NightmodeTextView messageText;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final View bottomSeparator;

  /**
   * Twenty-three arguments, many of the same type (TextView, NightmodeTextView, LinearLayout,
   * View), so a misordered call still compiles; keep the order exactly as declared, with
   * topSeparator between thirdRow and fourthRow.
   */
  public MainPanelBinding(@NonNull NightmodeLinearLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton confirmButton,
      @NonNull View divider, @NonNull AppBarMenuBinding includedSection,
      @NonNull NightmodeTextView titleText, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull NightmodeTextView hintText,
      @NonNull NightmodeTextView detailText, @NonNull NightmodeTextView summaryText,
      @NonNull NightmodeTextView noteText, @NonNull NightmodeTextView footerText,
      @NonNull TextView counterText, @NonNull NightmodeTextView statusText,
      @NonNull NightmodeTextView messageText, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow,
      @NonNull View topSeparator, @NonNull LinearLayout fourthRow, @NonNull LinearLayout fifthRow,
      @NonNull View bottomSeparator) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.divider = divider;
    this.includedSection = includedSection;
    this.titleText = titleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.detailText = detailText;
    this.summaryText = summaryText;
    this.noteText = noteText;
    this.footerText = footerText;
    this.counterText = counterText;
    this.statusText = statusText;
    this.messageText = messageText;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.topSeparator = topSeparator;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.bottomSeparator = bottomSeparator;
  }

  /**
   * Returns the night-mode linear root, not the included section's root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
