package comparators;

import java.util.Comparator;

import adapter.ListItem;
import nl.talririx.fmcore.data.enums.UserCountries;
import nl.talririx.models.listitems.country.CountryListItem;

/**
 * The country picker's row order (kind 1): countries by their display name, A to Z; rows that are
 * no country keep their place relative to each other.
 */
public final class ItemComparator implements Comparator<ListItem> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(ListItem first, ListItem second) {
        if (!(first instanceof CountryListItem) || !(second instanceof CountryListItem)) {
            return Boolean.compare(first instanceof CountryListItem, second instanceof CountryListItem);
        }
        String firstName = UserCountries.getCountryDisplayName(((CountryListItem) first).getUserCountry());
        String secondName = UserCountries.getCountryDisplayName(((CountryListItem) second).getUserCountry());
        return String.valueOf(firstName).compareToIgnoreCase(String.valueOf(secondName));
    }
}
