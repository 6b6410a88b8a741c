package nl.talririx.controllers.fragments.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.account.AccountManager;
import app.callback.ValueHandler;

import databinding.ReportBannerBinding;

import helpers.ViewPostHelper;

import list.ListItemInfo;

import nl.talririx.R;
import nl.talririx.models.listitems.simple.SimpleRowListItem;

/**
 * The account screen's callbacks, told apart by kind: 1 handles a tap on a settings row (target is
 * the AccountFragment), 9 shows the loaded profile photo in the header (target is its binding).
 */
public final class AccountClickDispatcher implements ValueHandler<ListItemInfo>, ViewPostHelper.ProfilePhotoListener {
    public final int $kind;
    public final Object target;

    public AccountClickDispatcher(Object target, int kind) {
        this.target = target;
        this.$kind = kind;
    }

    /**
     * Kind 1: rows are told apart by their text. Edit profile, edit password and invite friends
     * open their screens in the account graph; logout signs the user out and closes the screen.
     */
    @Override
    public final void handle(ListItemInfo item) {
        AccountFragment fragment = (AccountFragment) target;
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

    /** Kind 9: the photo goes into the header's profile image. */
    @Override
    public final void onProfilePhoto(Bitmap photo) {
        ((ImageView) ((ReportBannerBinding) target).accountHeaderProfilePhoto).setImageBitmap(photo);
    }
}
