package profileedit;

import java.util.Date;

import app.core.DateFormats;
import bindings.AccountEditProfileBinding;
import listeners.OnStringFlagListener;
import nl.talririx.R;
import nl.talririx.controllers.fragments.account.AccountEditProfileFragment;

/**
 * The result of storing a birthday picked on the edit-profile screen: a stored date is shown in
 * the date-of-birth row; a failed save shows the previous text again and reports the error.
 */
public final class DateSelectionCallback implements OnStringFlagListener {
    private final AccountEditProfileFragment fragment;
    private final String previousBirthDate;
    private final Date newDate;

    public DateSelectionCallback(AccountEditProfileFragment fragment, String previousBirthDate, Date newDate) {
        this.fragment = fragment;
        this.previousBirthDate = previousBirthDate;
        this.newDate = newDate;
    }

    @Override
    public void onValueChanged(String message, boolean saved) {
        AccountEditProfileBinding binding = (AccountEditProfileBinding) fragment.getBinding();
        if (binding != null) {
            binding.dobTvPlaceholder.setText(saved ? DateFormats.INSTANCE.getDayMonthYearFormat().format(newDate) : previousBirthDate);
        }
        if (!saved) {
            fragment.showUpdateError(R.string.birthdate);
        }
    }
}
