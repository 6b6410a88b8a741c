package profileedit;

import android.content.DialogInterface;

import bindings.AccountEditProfileBinding;
import nl.talririx.R;
import nl.talririx.controllers.fragments.account.AccountEditProfileFragment;
import nl.talririx.fmcore.data.enums.UserCountries;
import nl.talririx.models.data.account.UserAccountFM;

/**
 * The country list of the edit-profile screen (every country but "unknown", by flag and name): the
 * country picked is shown in the country row and stored on the account; a failed save shows the
 * stored country again and reports the error.
 */
public final class CountrySelection implements DialogInterface.OnClickListener {
    private final AccountEditProfileFragment fragment;
    private final int[] countries;

    public CountrySelection(AccountEditProfileFragment fragment) {
        this.fragment = fragment;
        Integer[] all = UserCountries.getAllCountries();
        int count = 0;
        int[] known = new int[all.length];
        for (Integer country : all) {
            if (country != UserCountries.UNKNOWN) {
                known[count++] = country;
            }
        }
        this.countries = java.util.Arrays.copyOf(known, count);
    }

    /** The list's texts, in the order of the countries. */
    public CharSequence[] labels() {
        CharSequence[] labels = new CharSequence[countries.length];
        for (int i = 0; i < countries.length; i++) {
            labels[i] = UserCountries.getFlag(countries[i]) + "  " + UserCountries.getCountryDisplayName(countries[i]);
        }
        return labels;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UserAccountFM account = fragment.currentUserAccount;
        if (account == null || which < 0 || which >= countries.length) {
            return;
        }
        int country = countries[which];
        String storedCode = account.getCountryCode();
        showCountry(UserCountries.getCountryDisplayName(country));
        account.setCountryCode(UserCountries.getCountryCode(country), (message, saved) -> {
            if (!saved) {
                showCountry(storedCode != null ? UserCountries.getCountryDisplayName(UserCountries.fromCountryCode(storedCode)) : null);
                fragment.showUpdateError(R.string.country);
            }
        });
    }

    private void showCountry(String name) {
        AccountEditProfileBinding binding = (AccountEditProfileBinding) fragment.getBinding();
        if (binding != null && fragment.isAdded()) {
            binding.countryTvPlaceholder.setText(name != null && !name.isEmpty() ? name : fragment.getString(R.string.add_country));
        }
    }
}
