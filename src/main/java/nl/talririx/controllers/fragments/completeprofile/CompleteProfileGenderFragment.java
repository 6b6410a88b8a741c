/*
 * Shows a two-option gender choice during profile completion, with a later button and a continue
 * button, and mirrors the gender stored on the user account. setBinding inflates the layout and
 * checks its required children. onViewCreated loads the account from AccountManager, attaches
 * click listeners and paints the stored choice through updateGender without saving. updateGender
 * restyles both options and, when asked, writes the choice back to the account held in the shared
 * userAccount field, so that field must be set in onViewCreated before any save can happen.
 * onContinue records an analytics event and moves on to the image step.
 */
package nl.talririx.controllers.fragments.completeprofile;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.NavControllerKt;
import androidx.constraintlayout.widget.Guideline;

import text.Analytics;

import base.BindingFragment;

import databinding.GenderBinding;

import kotlin.NoWhenBranchMatchedException;



import nl.talririx.R;
import nl.talririx.fmcore.data.enums.Gender;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.models.data.account.UserAccountFM;
import nl.talririx.views.nightmode.NightmodeScrollView;

import app.account.AccountManager;

import callbacks.GenderUpdateCallback;

import dialogs.DialogClickListener;
import kotlin.jvm.internal.Intrinsics;

import listeners.ProfileSkipClickListener;
import listeners.ClickListener;
import androidx.navigation.fragment.NavHostFragment;

public final class CompleteProfileGenderFragment extends BindingFragment {
  public static final int DEFAULT_VALUE = 0;

  /**
   * Filled in onViewCreated; while it is null, updateGender still restyles the options but writes
   * nothing.
   */
  public UserAccountFM userAccount;

  @Override
  public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
    // Inflated without a parent, so the root is not attached to any container here.
    View view = layoutInflater.inflate(R.layout.fragment_complete_profile_gender, null, false);
    // Each required child is looked up in turn; id holds the one reported when it is missing
    int id = R.id.fragmentCompleteProfileCenterDivider;
    // The divider, filler and text views are only checked for presence; they are not kept in the
    // binding.
    if ((Guideline) ViewBindings.findChildViewById(view, R.id.fragmentCompleteProfileCenterDivider) != null) {
      id = R.id.fragmentCompleteProfileGenderContinueButton;
      MultiButton continueButton = (MultiButton) ViewBindings.findChildViewById(view, R.id.fragmentCompleteProfileGenderContinueButton);
      if (continueButton != null) {
        id = R.id.fragmentCompleteProfileGenderFemale;
        NightmodeTextView femaleOption = (NightmodeTextView) ViewBindings.findChildViewById(view, R.id.fragmentCompleteProfileGenderFemale);
        if (femaleOption != null) {
          id = R.id.fragmentCompleteProfileGenderFiller;
          if ((NightmodeView) ViewBindings.findChildViewById(view, R.id.fragmentCompleteProfileGenderFiller) != null) {
            id = R.id.fragmentCompleteProfileGenderLaterButton;
            NightmodeTextView laterButton = (NightmodeTextView) ViewBindings.findChildViewById(view, R.id.fragmentCompleteProfileGenderLaterButton);
            if (laterButton != null) {
              id = R.id.fragmentCompleteProfileGenderMale;
              NightmodeTextView maleOption = (NightmodeTextView) ViewBindings.findChildViewById(view, R.id.fragmentCompleteProfileGenderMale);
              if (maleOption != null) {
                // The layout root is cast to NightmodeScrollView, so a layout with a different
                // root type throws ClassCastException here.
                NightmodeScrollView root = (NightmodeScrollView) view;
                id = R.id.fragmentCompleteProfileText;
                if ((NightmodeTextView) ViewBindings.findChildViewById(view, R.id.fragmentCompleteProfileText) != null) {
                  return new GenderBinding(root, continueButton, femaleOption, laterButton, maleOption);
                }
              }
            }
          }
        }
      }
    }
    // Example: if the continue button is missing, id was already set to its ID just before the
    // lookup, so the exception names that view.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    super.onCreateView(inflater, container, savedInstanceState);
    // Returns the binding's root, or null when getBinding() gives none.
    GenderBinding specBinding = (GenderBinding)getBinding();
    return (specBinding != null ? specBinding.root : null);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    Context context = view.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "view.context");
    // The account is read once per view creation and cached in userAccount for later saves.
    AccountManager appComponent = AccountManager.Companion.getInstance(context);
    this.userAccount = appComponent.getUserAccount();
    GenderBinding specBinding = (GenderBinding)getBinding();
    if (specBinding != null) {
      View laterButton = specBinding.laterButton;
      if (laterButton != null) {
        laterButton.setOnClickListener(new ProfileSkipClickListener(this, 12));
      }
    }

    specBinding = (GenderBinding)getBinding();
    if (specBinding != null) {
      specBinding.maleOption.setOnClickListener(new ClickListener(this, 12));
      specBinding.femaleOption.setOnClickListener(new DialogClickListener(this, 13));
      UserAccountFM account = userAccount;
      if (account != null) {
        // The stored integer is used as an index into Gender.values(), the same form updateGender
        // saves with gender.ordinal(); a stored value outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException. save is false so that showing the stored value does not
        // write it back.
        this.updateGender(Gender.values()[account.getGender()], false);
      }

    }
  }

  /**
   * Keeps at most one option selected: the selected one gets white text in both day and night mode
   * and the other gets primaryButtonColor, while UNKNOWN clears both. Without a binding the
   * restyling is skipped, but the save below still runs.
   */
  public final void updateGender(Gender gender, boolean save) {
    GenderBinding binding = (GenderBinding)getBinding();
    if (binding != null) {
      NightmodeTextView femaleOption;
      NightmodeTextView maleOption;
      switch (gender) {
        case MALE:
          femaleOption = binding.femaleOption;
          femaleOption.setSelected(false);
          femaleOption.setDayTextColor(R.color.primaryButtonColor);
          femaleOption.setNightTextColor(R.color.primaryButtonColor);
          maleOption = binding.maleOption;
          maleOption.setSelected(true);
          maleOption.setDayTextColor(android.R.color.white);
          maleOption.setNightTextColor(android.R.color.white);
          break;
        case FEMALE:
          femaleOption = binding.femaleOption;
          femaleOption.setSelected(true);
          femaleOption.setDayTextColor(android.R.color.white);
          femaleOption.setNightTextColor(android.R.color.white);
          maleOption = binding.maleOption;
          maleOption.setSelected(false);
          maleOption.setDayTextColor(R.color.primaryButtonColor);
          maleOption.setNightTextColor(R.color.primaryButtonColor);
          break;
        case UNKNOWN:
          femaleOption = binding.femaleOption;
          femaleOption.setSelected(false);
          femaleOption.setDayTextColor(R.color.primaryButtonColor);
          femaleOption.setNightTextColor(R.color.primaryButtonColor);
          maleOption = binding.maleOption;
          maleOption.setSelected(false);
          maleOption.setDayTextColor(R.color.primaryButtonColor);
          maleOption.setNightTextColor(R.color.primaryButtonColor);
          break;
        // Reached only by a Gender constant not handled by the cases above.
        default:
          throw new NoWhenBranchMatchedException();
      }
    }

    if (save) {
      UserAccountFM account = this.userAccount;
      if (account != null) {
        // Saves the ordinal, the form onViewCreated reads back; the callback is given this
        // fragment and the account.
        account.setGender(gender.ordinal(), new GenderUpdateCallback(1, this, account));
      }

    }
  }

  @Override
  public final void onContinue() {
    // Records the analytics event with skip set to "false" before leaving for the image step.
    Analytics.track("account - profiel - geslacht", new StringParam("skip", "false"));
    NavControllerKt.navigateSafely(NavHostFragment.findNavController(this), R.id.action_completeProfileGenderFragment_to_completeProfileImageFragment, null);
  }

  @Override
  public final String getPageTitle() {
    return "";
  }

  @Override
  public final boolean isSkippable() {
    return true;
  }

  @Override
  public final MultiButton getContinueButton() {
    // null when no binding exists.
    GenderBinding specBinding = (GenderBinding)getBinding();
    return specBinding != null ? specBinding.continueButton : null;
  }
}
