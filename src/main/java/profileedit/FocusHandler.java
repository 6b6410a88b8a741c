package profileedit;

import android.view.View;

import app.notification.SoftInputHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.talririx.controllers.fragments.account.AccountEditProfileFragment;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeEditText;

/**
 * Focus of an editable row of the edit-profile screen. While the edit field has the focus its
 * cancel icon shows; when it loses the focus the keyboard closes, the row shows its label again and,
 * once the screen is fully set up (AccountEditProfileFragment.isResumed), the row's action runs (it
 * stores the typed value, or puts the stored one back).
 */
public class FocusHandler implements View.OnFocusChangeListener {
    private final NightmodeEditText editText;
    private final NightmodeTextView label;
    private final NightmodeImageView cancelIcon;
    private final AccountEditProfileFragment fragment;
    private final Function0<Unit> rowAction;

    public FocusHandler(NightmodeEditText editText, NightmodeTextView label, NightmodeImageView cancelIcon,
                        AccountEditProfileFragment fragment, Function0<Unit> rowAction) {
        this.editText = editText;
        this.label = label;
        this.cancelIcon = cancelIcon;
        this.fragment = fragment;
        this.rowAction = rowAction;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            cancelIcon.setVisibility(View.VISIBLE);
            return;
        }
        SoftInputHelper.hideKeyboard(editText);
        editText.setVisibility(View.GONE);
        cancelIcon.setVisibility(View.GONE);
        label.setVisibility(View.VISIBLE);
        if (fragment.isResumed) {
            rowAction.invoke();
        }
    }
}
