/*
 * A bottom sheet offering two labelled choices, plus an optional explanation message and an
 * optional icon action. The constructor fixes all state, and bindContent fills the layout views.
 * Each clickable view gets a ChoiceClickListener with code 0 (first choice), 1 (optional icon) or
 * 2 (second choice). That listener runs the matching stored action and then dismisses the sheet.
 */
package nl.talririx.controllers.bottomsheets;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.R;
import nl.talririx.fmcore.controllers.bottomsheets.base.BaseBottomSheet;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class ChoiceBottomSheet extends BaseBottomSheet {

  public final Function0<Unit> firstChoiceAction;
  public final String firstChoice;
  public final int layoutId;
  public final Function0<Unit> optionalAction;
  public final Function0<Unit> secondChoiceAction;
  public final String secondChoice;
  public final String message;

  public ChoiceBottomSheet(String choiceOne, String choiceTwo, Function0<Unit> choiceOneAction, Function0<Unit> choiceTwoAction, String message, Function0<Unit> optionalAction) {
    this.firstChoice = choiceOne;
    this.secondChoice = choiceTwo;
    this.firstChoiceAction = choiceOneAction;
    this.secondChoiceAction = choiceTwoAction;
    this.message = message;
    this.optionalAction = optionalAction;
    // The layout id is fixed at construction and handed back unchanged by getLayoutResId.
    this.layoutId = 2131559057;
  }

  @Override
  public int getLayoutResId() {
    return this.layoutId;
  }

  @Override
  public void bindContent(View view) {
    TextView textView = (TextView) view.findViewById(R.id.bottomSheetChoiceOne);
    textView.setText(this.firstChoice);
    // Code 0 routes this tap to firstChoiceAction. Codes 1 and 2 below map to optionalAction and
    // secondChoiceAction.
    textView.setOnClickListener(new ChoiceClickListener(0, this));
    NightmodeTextView nightmodeTextView = (NightmodeTextView) view.findViewById(R.id.bottomSheetChoiceExplanation);
    String messageText = this.message;
    // A null message hides the explanation view with GONE, so it takes no space in the layout.
    if (messageText != null) {
      nightmodeTextView.setText(messageText);
      nightmodeTextView.setVisibility(View.VISIBLE);
    } else {
      nightmodeTextView.setVisibility(View.GONE);
    }
    NightmodeImageView nightmodeImageView = (NightmodeImageView) view.findViewById(R.id.bottomSheetChoiceOptional);
    // The icon is shown and wired only when optionalAction is non-null, so code 1 is never
    // attached without an action to invoke.
    if (this.optionalAction != null) {
      nightmodeImageView.setOnClickListener(new ChoiceClickListener(1, this));
      nightmodeImageView.setVisibility(View.VISIBLE);
    } else {
      nightmodeImageView.setVisibility(View.GONE);
    }
    TextView textView2 = (TextView) view.findViewById(R.id.bottomSheetChoiceTwo);
    textView2.setText(this.secondChoice);
    textView2.setOnClickListener(new ChoiceClickListener(2, this));
  }

  @Override
  public void onCleanup() {
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
}
