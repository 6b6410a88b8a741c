package profileedit;

import android.util.Patterns;

import bindings.AccountEditProfileBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.talririx.R;
import nl.talririx.controllers.fragments.account.AccountEditProfileFragment;
import nl.talririx.models.data.account.UserAccountFM;

/**
 * The e-mail row's action when its edit ends: a new, valid e-mail address becomes the account's
 * user name; anything else, or a save that fails, puts the stored address back in both e-mail
 * fields (AccountEditProfileFragment.resetEmailFields; a failure is reported with the fragment's
 * update error).
 */
public final class EmailCancelCallback implements Function0<Unit> {
    private final AccountEditProfileFragment fragment;
    private final AccountEditProfileBinding binding;

    public EmailCancelCallback(AccountEditProfileFragment fragment, AccountEditProfileBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public Unit invoke() {
        UserAccountFM account = fragment.currentUserAccount;
        CharSequence text = binding.emailEt.getText();
        String typed = text != null ? text.toString().trim() : "";
        if (account == null) {
            return Unit.INSTANCE;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(typed).matches()) {
            AccountEditProfileFragment.resetEmailFields(fragment);
            return Unit.INSTANCE;
        }
        binding.emailTvPlaceholder.setText(typed);
        account.setUserName(typed, (message, saved) -> {
            if (!saved) {
                AccountEditProfileFragment.resetEmailFields(fragment);
                fragment.showUpdateError(R.string.common_emailaddress_short);
            }
        });
        return Unit.INSTANCE;
    }
}
