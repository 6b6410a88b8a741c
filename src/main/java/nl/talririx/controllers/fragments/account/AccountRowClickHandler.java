package nl.talririx.controllers.fragments.account;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.account.AccountManager;
import app.callback.ValueHandler;

import list.ListItemInfo;

import nl.talririx.R;
import nl.talririx.models.listitems.simple.SimpleRowListItem;

/**
 * Taps on the account screen's rows, told apart by their text: edit profile, edit password and
 * invite friends open their screens in the account graph; logout signs the user out and closes
 * the account screen.
 */
public final class AccountRowClickHandler implements ValueHandler<ListItemInfo> {
    public final AccountFragment fragment;

    public AccountRowClickHandler(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handle(ListItemInfo item) {
        Context context = fragment.getContext();
        if (context == null || !(item instanceof SimpleRowListItem)) {
            return;
        }
        int text = ((SimpleRowListItem) item).getText();
        if (text == R.string.edit_profile) {
            NavHostFragment.findNavController(fragment).navigate(R.id.accountEditProfileFragment);
        } else if (text == R.string.edit_password) {
            NavHostFragment.findNavController(fragment).navigate(R.id.accountChangePasswordFragment);
        } else if (text == R.string.invite_friends) {
            NavHostFragment.findNavController(fragment).navigate(R.id.inviteMainFragment);
        } else if (text == R.string.logout) {
            ((AccountManager) AccountManager.Companion.getInstance(context)).logOut();
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
