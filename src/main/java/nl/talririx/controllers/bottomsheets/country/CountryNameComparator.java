/*
 * Orders country list items alphabetically by display name. compareValues places a null name
 * before any non-null one.
 */
package nl.talririx.controllers.bottomsheets.country;

import java.util.Comparator;

import nl.talririx.models.listitems.country.CountryPickerListItem;

import kotlin.comparisons.ComparisonsKt;

public final class CountryNameComparator<T> implements Comparator<T> {
  public CountryNameComparator() {
  }

  @Override
  public final int compare(T first, T second) {
    // Both arguments are cast, so passing anything other than a CountryPickerListItem throws
    // ClassCastException.
    return ComparisonsKt.compareValues(((CountryPickerListItem) first).getCountryDisplayName(), ((CountryPickerListItem) second).getCountryDisplayName());
  }
}
