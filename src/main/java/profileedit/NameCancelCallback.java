package profileedit;

import bindings.AccountEditProfileBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.talririx.R;
import nl.talririx.controllers.fragments.account.AccountEditProfileFragment;
import nl.talririx.models.data.account.UserAccountFM;

/**
 * The name row's action when its edit ends: a new, non-empty first name is stored on the account;
 * an empty one, or a save that fails, puts the stored name back in the row (a failure is reported
 * with the fragment's update error).
 */
public final class NameCancelCallback implements Function0<Unit> {
    private final AccountEditProfileFragment fragment;
    private final AccountEditProfileBinding binding;

    public NameCancelCallback(AccountEditProfileFragment fragment, AccountEditProfileBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public Unit invoke() {
        UserAccountFM account = fragment.currentUserAccount;
        CharSequence text = binding.nameEt.getText();
        String typed = text != null ? text.toString().trim() : "";
        if (account == null || typed.isEmpty()) {
            showStoredName(account);
            return Unit.INSTANCE;
        }
        binding.nameTvPlaceholder.setText(typed);
        account.setFirstName(typed, (message, saved) -> {
            if (!saved) {
                showStoredName(account);
                fragment.showUpdateError(R.string.name);
            }
        });
        return Unit.INSTANCE;
    }

    private void showStoredName(UserAccountFM account) {
        String name = account != null ? account.getFirstName() : null;
        if (name == null && fragment.isAdded()) {
            name = fragment.getString(R.string.unknown);
        }
        binding.nameEt.setText(name);
        binding.nameTvPlaceholder.setText(name);
    }
}
