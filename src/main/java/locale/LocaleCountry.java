package locale;

import java.util.Locale;

import nl.talririx.fmcore.data.enums.UserCountries;

/** The country of the device's locale, as a UserCountries code (UNKNOWN when the locale names none the app knows). */
public final class LocaleCountry {
    private LocaleCountry() {
    }

    public static Integer get() {
        return UserCountries.fromCountryCode(Locale.getDefault().getCountry());
    }
}
