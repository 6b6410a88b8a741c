/*
 * Runs a change-password form with three fields (current, new and repeated new) by overriding the
 * hooks of BaseFormFragment. setBinding inflates the layout and gathers its views into an
 * AccountChangePasswordBinding, which the other methods read through getBinding and treat as
 * possibly null. onViewCreated fetches the AccountManager. onContinue later uses it to check the
 * account and start a login with the current password, handing the new password to a
 * PasswordChangeListener. Each failure found locally turns the spinner off with setLoading and
 * shows a one-button dialog through showDialog, which also logs an analytics event.
 */
package nl.talririx.controllers.fragments.account;

import a1.ViewFinder;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import auth.PasswordChangeListener;

import com.google.android.material.textfield.TextInputLayout;
import com.parse.ParseUser;

import callbacks.BindingKeyListener;

import text.Analytics;

import forms.BaseFormFragment;

import databinding.AccountChangePasswordBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.models.data.account.UserAccountFM;

import app.singleton.SingletonHolder;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.views.nightmode.NightmodeCircleImageView;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.nightmode.NightmodeTextInputEditText;
import nl.talririx.views.nightmode.NightmodeTextInputLayout;

import helpers.ViewPostHelper;
import nl.talririx.controllers.activities.roadassist.BusValueAction;

import app.account.AccountManager;


public final class AccountChangePasswordFragment extends BaseFormFragment {
    public static final int DEFAULT_STATE = 0;
    /**
     * Assigned in onViewCreated from the AccountManager singleton. onContinue dereferences it
     * without a null check, so continuing must not happen before onViewCreated has run.
     */
    public AccountManager accountManager;

    /**
     * Returns the clear icons of the current, new and repeated-new fields in that order, the same
     * order as getEditTexts and getTextInputLayouts, so one index means the same field in all
     * three arrays. Without a binding the array still has three slots, each null.
     */
    @Override
    public final ImageView[] getImageViews() {
        AccountChangePasswordBinding accountChangePasswordBinding = (AccountChangePasswordBinding) getBinding();
        ImageView imageView = accountChangePasswordBinding != null ? accountChangePasswordBinding.currentCancel : null;
        AccountChangePasswordBinding accountChangePasswordBinding2 = (AccountChangePasswordBinding) getBinding();
        ImageView imageView2 = accountChangePasswordBinding2 != null ? accountChangePasswordBinding2.newCancel : null;
        AccountChangePasswordBinding accountChangePasswordBinding3 = (AccountChangePasswordBinding) getBinding();
        return new ImageView[]{imageView, imageView2, accountChangePasswordBinding3 != null ? accountChangePasswordBinding3.newAgainCancel : null};
    }

    /**
     * Same field order as getImageViews: current, new, repeated new; entries are null while there
     * is no binding.
     */
    @Override
    public final EditText[] getEditTexts() {
        AccountChangePasswordBinding accountChangePasswordBinding = (AccountChangePasswordBinding) getBinding();
        NightmodeTextInputEditText nightmodeTextInputEditText = accountChangePasswordBinding != null ? accountChangePasswordBinding.currentInputEditText : null;
        AccountChangePasswordBinding accountChangePasswordBinding2 = (AccountChangePasswordBinding) getBinding();
        NightmodeTextInputEditText nightmodeTextInputEditText2 = accountChangePasswordBinding2 != null ? accountChangePasswordBinding2.newInputEditText : null;
        AccountChangePasswordBinding accountChangePasswordBinding3 = (AccountChangePasswordBinding) getBinding();
        return new EditText[]{nightmodeTextInputEditText, nightmodeTextInputEditText2, accountChangePasswordBinding3 != null ? accountChangePasswordBinding3.newAgainInputEditText : null};
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.edit_password);
        return string;
    }

    /**
     * Input layouts in the same three-field order; getBinding is called once per slot, and each
     * slot falls back to null on its own.
     */
    @Override
    public final TextInputLayout[] getTextInputLayouts() {
        AccountChangePasswordBinding accountChangePasswordBinding = (AccountChangePasswordBinding) getBinding();
        NightmodeTextInputLayout nightmodeTextInputLayout = accountChangePasswordBinding != null ? accountChangePasswordBinding.currentLayout : null;
        AccountChangePasswordBinding accountChangePasswordBinding2 = (AccountChangePasswordBinding) getBinding();
        NightmodeTextInputLayout nightmodeTextInputLayout2 = accountChangePasswordBinding2 != null ? accountChangePasswordBinding2.newLayout : null;
        AccountChangePasswordBinding accountChangePasswordBinding3 = (AccountChangePasswordBinding) getBinding();
        return new TextInputLayout[]{nightmodeTextInputLayout, nightmodeTextInputLayout2, accountChangePasswordBinding3 != null ? accountChangePasswordBinding3.newAgainLayout : null};
    }

    /**
     * True only when a binding exists and each of the three fields holds at least 5 characters.
     * Example: current "secret" (6), new "abc12" (5) and repeat "abc1" (4) gives false because the
     * last is under 5. Whether new and repeat match is not checked here; onContinue does that.
     */
    @Override
    public final boolean isFormValid() {
        AccountChangePasswordBinding accountChangePasswordBinding = (AccountChangePasswordBinding) getBinding();
        return (accountChangePasswordBinding == null || String.valueOf(accountChangePasswordBinding.currentInputEditText.getText()).length() <= 0 || String.valueOf(accountChangePasswordBinding.currentInputEditText.getText()).length() < 5 || String.valueOf(accountChangePasswordBinding.newInputEditText.getText()).length() <= 0 || String.valueOf(accountChangePasswordBinding.newInputEditText.getText()).length() < 5 || String.valueOf(accountChangePasswordBinding.newAgainInputEditText.getText()).length() <= 0 || String.valueOf(accountChangePasswordBinding.newAgainInputEditText.getText()).length() < 5) ? false : true;
    }

    /**
     * Checks run in a fixed order: empty fields first, then the account's user name format, then
     * whether new and repeat match, and only then the login. Each local failure shows its own
     * dialog with a matching stateless handler.
     */
    @Override
    public final void onContinue() {
        // Not attached to a host means no context for getString or dialogs, so nothing is done.
        if (!isAdded()) {
            return;
        }
        // The spinner starts before any check; every local failure branch turns it off again,
        // while the login path leaves it on.
        setLoading(true);
        AccountChangePasswordBinding accountChangePasswordBinding = (AccountChangePasswordBinding) getBinding();
        if (accountChangePasswordBinding != null) {
            String string = String.valueOf(accountChangePasswordBinding.currentInputEditText.getText());
            String string2 = String.valueOf(accountChangePasswordBinding.newInputEditText.getText());
            String string3 = String.valueOf(accountChangePasswordBinding.newAgainInputEditText.getText());
            // Reads accountManager, which onViewCreated must already have set.
            UserAccountFM userAccountRepository = this.accountManager.getUserAccount();
            if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string2) && !TextUtils.isEmpty(string3)) {
                String userName = userAccountRepository != null ? userAccountRepository.getUserName() : null;
                // The account manager's user name must match Patterns.EMAIL_ADDRESS. A null
                // account or null user name is replaced by "", which never matches, so both lead
                // to the invalid-account dialog.
                if (!Patterns.EMAIL_ADDRESS.matcher(userName != null ? userName : "").matches()) {
                    setLoading(false);
                    showDialog(R.string.oops, R.string.unknown_error, R.string.action_back, false, AccountChangePasswordFragment$InvalidAccountAction.INSTANCE);
                } else if (string2.equals(string3)) {
                    AccountManager appComponent2 = this.accountManager;
                    // Built before the current user is looked up, so the login path and the
                    // no-user path report through the same callback.
                    PasswordChangeResult resultCallback = new PasswordChangeResult(this, accountChangePasswordBinding);
                    ParseUser currentUser = ParseUser.getCurrentUser();
                    if (currentUser != null) {
                        // The login uses the Parse current user's name rather than the account
                        // manager's, with the current password as typed. PasswordChangeListener
                        // receives the user, the new password, the callback, the name and the
                        // manager.
                        String username = currentUser.getUsername();
                        appComponent2.login(username, string, new PasswordChangeListener(currentUser, string2, resultCallback, username, appComponent2));
                    } else {
                        // 209 is reported when no user is signed in
                        resultCallback.onResult(209, false);
                    }
                } else {
                    // Spinner off before the dialog, so the button shows its label again.
                    setLoading(false);
                    showDialog(R.string.oops, R.string.error_passwords_dont_match, R.string.action_back, false, AccountChangePasswordFragment$PasswordMismatchAction.INSTANCE);
                }
            } else {
                setLoading(false);
                showDialog(R.string.oops, R.string.error_not_all_fields_filled, R.string.action_back, false, AccountChangePasswordFragment$MissingFieldsAction.INSTANCE);
            }
        }
    }

    /**
     * Inflates without attaching to the container (the passed ViewGroup is not used) and looks up
     * each required view in turn. i always holds the ID being looked up, so the first null result
     * falls out of the nesting and the exception below names that view. Example: if
     * accountChangePasswordNewDivider is absent, i equals that ID when the chain falls through,
     * and the message ends with its resource name.
     */
    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_account_change_password, (ViewGroup) null, false);
        int i = R.id.accountChangePasswordButtonLayout;
        RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(viewInflate, R.id.accountChangePasswordButtonLayout);
        if (relativeLayout != null) {
            i = R.id.accountChangePasswordContinueButton;
            MultiButton multiButton = (MultiButton) ViewFinder.findChildViewById(viewInflate, R.id.accountChangePasswordContinueButton);
            if (multiButton != null) {
                i = R.id.accountChangePasswordCurrentCancel;
                NightmodeImageView nightmodeImageView = (NightmodeImageView) ViewFinder.findChildViewById(viewInflate, R.id.accountChangePasswordCurrentCancel);
                if (nightmodeImageView != null) {
                    i = R.id.accountChangePasswordCurrentDivider;
                    NightmodeView nightmodeView = (NightmodeView) ViewFinder.findChildViewById(viewInflate, R.id.accountChangePasswordCurrentDivider);
                    if (nightmodeView != null) {
                        i = R.id.accountChangePasswordCurrentInputEditText;
                        NightmodeTextInputEditText nightmodeTextInputEditText = (NightmodeTextInputEditText) ViewFinder.findChildViewById(viewInflate, R.id.accountChangePasswordCurrentInputEditText);
                        if (nightmodeTextInputEditText != null) {
                            i = R.id.accountChangePasswordCurrentLayout;
                            NightmodeTextInputLayout nightmodeTextInputLayout = (NightmodeTextInputLayout) ViewFinder.findChildViewById(viewInflate, R.id.accountChangePasswordCurrentLayout);
                            if (nightmodeTextInputLayout != null) {
                                i = R.id.accountChangePasswordFiller;
                                NightmodeView nightmodeView2 = (NightmodeView) ViewFinder.findChildViewById(viewInflate, R.id.accountChangePasswordFiller);
                                if (nightmodeView2 != null) {
                                    i = R.id.accountChangePasswordNewAgainCancel;
                                    NightmodeImageView nightmodeImageView2 = (NightmodeImageView) ViewFinder.findChildViewById(viewInflate, R.id.accountChangePasswordNewAgainCancel);
                                    if (nightmodeImageView2 != null) {
                                        i = R.id.accountChangePasswordNewAgainDivider;
                                        NightmodeView nightmodeView3 = (NightmodeView) ViewFinder.findChildViewById(viewInflate, R.id.accountChangePasswordNewAgainDivider);
                                        if (nightmodeView3 != null) {
                                            i = R.id.accountChangePasswordNewAgainInputEditText;
                                            NightmodeTextInputEditText nightmodeTextInputEditText2 = (NightmodeTextInputEditText) ViewFinder.findChildViewById(viewInflate, R.id.accountChangePasswordNewAgainInputEditText);
                                            if (nightmodeTextInputEditText2 != null) {
                                                i = R.id.accountChangePasswordNewAgainLayout;
                                                NightmodeTextInputLayout nightmodeTextInputLayout2 = (NightmodeTextInputLayout) ViewFinder.findChildViewById(viewInflate, R.id.accountChangePasswordNewAgainLayout);
                                                if (nightmodeTextInputLayout2 != null) {
                                                    i = R.id.accountChangePasswordNewCancel;
                                                    NightmodeImageView nightmodeImageView3 = (NightmodeImageView) ViewFinder.findChildViewById(viewInflate, R.id.accountChangePasswordNewCancel);
                                                    if (nightmodeImageView3 != null) {
                                                        i = R.id.accountChangePasswordNewDivider;
                                                        NightmodeView nightmodeView4 = (NightmodeView) ViewFinder.findChildViewById(viewInflate, R.id.accountChangePasswordNewDivider);
                                                        if (nightmodeView4 != null) {
                                                            i = R.id.accountChangePasswordNewInputEditText;
                                                            NightmodeTextInputEditText nightmodeTextInputEditText3 = (NightmodeTextInputEditText) ViewFinder.findChildViewById(viewInflate, R.id.accountChangePasswordNewInputEditText);
                                                            if (nightmodeTextInputEditText3 != null) {
                                                                i = R.id.accountChangePasswordNewLayout;
                                                                NightmodeTextInputLayout nightmodeTextInputLayout3 = (NightmodeTextInputLayout) ViewFinder.findChildViewById(viewInflate, R.id.accountChangePasswordNewLayout);
                                                                if (nightmodeTextInputLayout3 != null) {
                                                                    i = R.id.accountChangePasswordProfile;
                                                                    NightmodeCircleImageView nightmodeCircleImageView = (NightmodeCircleImageView) ViewFinder.findChildViewById(viewInflate, R.id.accountChangePasswordProfile);
                                                                    if (nightmodeCircleImageView != null) {
                                                                        i = R.id.accountChangePasswordProfileInfoText;
                                                                        NightmodeTextView nightmodeTextView = (NightmodeTextView) ViewFinder.findChildViewById(viewInflate, R.id.accountChangePasswordProfileInfoText);
                                                                        if (nightmodeTextView != null) {
                                                                            i = R.id.accountChangePasswordProgress;
                                                                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(viewInflate, R.id.accountChangePasswordProgress);
                                                                            if (progressBar != null) {
                                                                                // Reached only when all 18 lookups succeeded. The
                                                                                // button layout, the four divider and filler views
                                                                                // and the profile info text must exist but are not
                                                                                // passed to the binding. The root is cast to
                                                                                // NightmodeScrollView.
                                                                                return new AccountChangePasswordBinding((NightmodeScrollView) viewInflate, multiButton, nightmodeImageView, nightmodeTextInputEditText, nightmodeTextInputLayout, nightmodeImageView2, nightmodeTextInputEditText2, nightmodeTextInputLayout2, nightmodeImageView3, nightmodeTextInputEditText3, nightmodeTextInputLayout3, nightmodeCircleImageView, progressBar);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nested checks; i still holds the ID of the first view
        // that was not found.
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * While loading, shows the progress bar and clears the continue button's text; otherwise it
     * hides the bar and puts the edit_password text back. Does nothing when there is no binding.
     */
    public final void setLoading(boolean loading) {
        AccountChangePasswordBinding accountChangePasswordBinding = (AccountChangePasswordBinding) getBinding();
        if (accountChangePasswordBinding != null) {
            accountChangePasswordBinding.progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            accountChangePasswordBinding.continueButton.setText(loading ? "" : getString(R.string.edit_password));
        }
    }

    /**
     * Builds and shows a dialog with a title, a message and a single positive button only when a
     * context exists. The click goes through a DialogClickListener, which receives the same three
     * resource IDs and the listener.
     */
    public final void showDialog(int titleId, int TextId, int buttonTextId, boolean success, Function2<? super DialogInterface, ? super Integer, Unit> listener) {
        Context context = getContext();
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(titleId);
            builder.setMessage(TextId);
            builder.setPositiveButton(buttonTextId, new DialogClickListener(titleId, TextId, buttonTextId, listener));
            builder.show();
        }
        // Logged even when no context existed and no dialog was shown. success is sent as the text
        // "true" or "false" under the key "success".
        Analytics.logEvent("account - wachtwoord wijzigen", new StringParam("success", success ? "true" : "false"));
    }

    /**
     * Has the base class make the binding (through setBinding) and returns its root, or null when
     * there is none.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        AccountChangePasswordBinding accountChangePasswordBinding = (AccountChangePasswordBinding) getBinding();
        if (accountChangePasswordBinding != null) {
            return accountChangePasswordBinding.rootView;
        }
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts loading the profile photo with a BusValueAction that holds this fragment.
        ViewPostHelper.loadProfilePhoto(getContext(), new BusValueAction(this, 6));
        AccountChangePasswordBinding accountChangePasswordBinding = (AccountChangePasswordBinding) getBinding();
        if (accountChangePasswordBinding != null) {
            // Only the repeated-password field gets a key listener, and that listener is given the
            // whole binding rather than the single field.
            accountChangePasswordBinding.newAgainInputEditText.setOnKeyListener(new BindingKeyListener(accountChangePasswordBinding));
        }
        SingletonHolder componentHolder = AccountManager.Companion;
        Context context = view.getContext();
        // accountManager is set last in this method, after the super call and the listener setup;
        // onContinue depends on it being set here.
        this.accountManager = (AccountManager) componentHolder.getInstance(context);
    }

    /**
     * Null until setBinding has produced a binding; otherwise the MultiButton that setBinding
     * found for accountChangePasswordContinueButton.
     */
    @Override
    public final MultiButton getContinueButton() {
        AccountChangePasswordBinding accountChangePasswordBinding = (AccountChangePasswordBinding) getBinding();
        if (accountChangePasswordBinding != null) {
            return accountChangePasswordBinding.continueButton;
        }
        return null;
    }
}
