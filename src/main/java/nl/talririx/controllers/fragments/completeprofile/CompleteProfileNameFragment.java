/*
 * Collects the user's first name during profile completion. setBinding inflates the layout and
 * checks its required children, and onViewCreated attaches a listener to the later button.
 * onContinue shows loading on the continue button and saves the typed text as the account's first
 * name through AccountManager, passing a callback that takes the result. onStop hides the soft
 * keyboard for the view remembered in SoftInputHelper and clears that shared reference.
 * getNameInput and getContinueButton expose the bound views, or null when there is no binding.
 */
package nl.talririx.controllers.fragments.completeprofile;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BindingFragment;

import java.lang.ref.Reference;

import databinding.NameBinding;

import callbacks.NameUpdateCallback;

import nl.talririx.models.data.account.UserAccountFM;


import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeFMTextInput;
import nl.talririx.views.nightmode.NightmodeScrollView;

import app.notification.SoftInputHelper;

import app.account.AccountManager;
import kotlin.jvm.internal.Intrinsics;

import listeners.ClickListener;

public final class CompleteProfileNameFragment extends BindingFragment {
  public static final int INITIAL_VALUE = 0;

  @Override
  public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
    // Inflated without a parent, so the root is not attached to any container here.
    View view = layoutInflater.inflate(R.layout.fragment_complete_profile_name, null, false);
    // Each required child is looked up in turn; id holds the one reported when it is missing
    int id = R.id.fragmentCompleteProfileNameContinueButton;
    MultiButton continueButton = (MultiButton) ViewBindings.findChildViewById(view, R.id.fragmentCompleteProfileNameContinueButton);
    if (continueButton != null) {
      id = R.id.fragmentCompleteProfileNameInputEditText;
      NightmodeFMTextInput input = (NightmodeFMTextInput) ViewBindings.findChildViewById(view, R.id.fragmentCompleteProfileNameInputEditText);
      if (input != null) {
        id = R.id.fragmentCompleteProfileNameLaterButton;
        NightmodeTextView laterButton = (NightmodeTextView) ViewBindings.findChildViewById(view, R.id.fragmentCompleteProfileNameLaterButton);
        if (laterButton != null) {
          // The layout root is cast to NightmodeScrollView, so a different root type throws
          // ClassCastException.
          NightmodeScrollView root = (NightmodeScrollView) view;
          // The text view is only checked for presence and is not kept in the binding; id is set
          // to it only after this lookup fails.
          if ((NightmodeTextView) ViewBindings.findChildViewById(view, R.id.fragmentCompleteProfileNameText) != null) {
            return new NameBinding(root, continueButton, input, laterButton);
          }
          id = R.id.fragmentCompleteProfileNameText;
        }
      }
    }
    // Example: if the text input is missing, id already holds its ID, so the exception names that
    // view.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    super.onCreateView(inflater, container, savedInstanceState);
    // Returns the binding's root, or null when getBinding() gives none.
    NameBinding specBinding = (NameBinding)getBinding();
    return (specBinding != null ? specBinding.root : null);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    NameBinding specBinding = (NameBinding)getBinding();
    if (specBinding != null) {
      View laterButton = specBinding.laterButton;
      if (laterButton != null) {
        laterButton.setOnClickListener(new ClickListener(this, 13));
      }
    }

  }

  @Override
  public final void onStop() {
    super.onStop();
    // Release the view still held by the shared reference, then drop the reference
    Reference viewReference = SoftInputHelper.lastFocusedView;
    if (viewReference != null) {
      // The reference may already be cleared, in which case get() returns null and no keyboard is
      // hidden.
      View view = (View) viewReference.get();
      if (view != null) {
        SoftInputHelper.hideKeyboard(view);
      }
    }

    SoftInputHelper.lastFocusedView = null;
  }

  @Override
  public final void onContinue() {
    NameBinding specBinding = (NameBinding)getBinding();
    if (specBinding != null) {
      // Loading is shown before the save starts.
      specBinding.continueButton.showLoading();
    }

    specBinding = (NameBinding)getBinding();
    if(specBinding != null){
      Context context = this.getContext();
      if (context != null) {
        // The account is fetched fresh here rather than cached in a field; without a context or an
        // account, nothing is saved.
        AccountManager appComponent = AccountManager.Companion.getInstance(context);
        UserAccountFM acc = appComponent.getUserAccount();
        if (acc != null) {
          // The input text is passed to setFirstName as it is, and the callback is given this
          // fragment.
          acc.setFirstName(specBinding.input.getInputText(), new NameUpdateCallback(this, 10));
        }
      }
    }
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
    NameBinding specBinding = (NameBinding)getBinding();
    return specBinding != null ? specBinding.continueButton : null;
  }

  @Override
  public final NightmodeFMTextInput getNameInput() {
    NameBinding specBinding = (NameBinding)getBinding();
    // null when no binding exists.
    return specBinding != null ? specBinding.input : null;
  }
}
