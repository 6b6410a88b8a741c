package nl.talririx.controllers.bottomsheets.country;

import java.util.Comparator;

import nl.talririx.models.listitems.country.CountryPickerListItem;

import t2.n.a.c;

/**
 * Orders CountryPickerListItem values by display name. T must be that type, or compare throws
 * ClassCastException.
 */
public final class CountryNameComparator<T> implements Comparator<T> {
  public CountryNameComparator() {
  }

  @Override
  public final int compare(T first, T second) {
    return c.C(((CountryPickerListItem) first).getCountryDisplayName(), ((CountryPickerListItem) second).getCountryDisplayName());
  }
}
