/*
 * A bottom sheet listing countries in a RecyclerView, sorted by display name, with the current
 * selection flagged. bindContent builds the list, configures the lazily created adapter with click
 * handling, and scrolls near the selected country. A tap reports the country code to
 * onCountrySelected, stores it in selectedCountry and rebuilds the list so the flag moves. Code 37
 * is both the initial selection and the only code excluded from the list, so no row is flagged
 * until the user picks one.
 */
package nl.talririx.controllers.bottomsheets.country;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nl.talririx.fmcore.data.enums.UserCountries;
import adapter.ListItem;
import app.shared.list.listeners.click.ListItemClickListener;
import app.shared.ui.adapters.country.CountryPickerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import nl.talririx.R;
import nl.talririx.fmcore.controllers.bottomsheets.base.BaseBottomSheet;
import nl.talririx.models.listitems.country.CountryPickerListItem;

import kotlin.LazyKt;

public final class CountryPickerBottomSheet extends BaseBottomSheet {
  /**
   * bindContent, the click listener and getAdapter all share this one lazily built adapter. A
   * rebuild therefore updates the list already on screen.
   */
  public final Lazy adapterLazy = LazyKt.lazy(CountryAdapterFactory.INSTANCE);
  public final ListItemClickListener<ListItem> itemClickListener;
  public final int layoutId = 2131558508;
  /**
   * Set by the caller. It may stay null, in which case taps only update the selection.
   */
  public Function1<? super Integer, Unit> onCountrySelected;
  public int selectedCountry = 37;

  public CountryPickerBottomSheet() {
    this.itemClickListener = new ListItemClickListener<ListItem>() {
      @Override
      public void onListItemClicked(ListItem listItem) {
        // Clicks on items that are not country rows are ignored.
        if (listItem instanceof CountryPickerListItem) {
          Function1<? super Integer, Unit> callback = CountryPickerBottomSheet.this.onCountrySelected;
          if (callback != null) {
            callback.invoke(((CountryPickerListItem) listItem).getCountry());
          }
          CountryPickerBottomSheet.this.selectedCountry = ((CountryPickerListItem) listItem).getCountry();
          // Rebuilding recreates every item, recomputing each selected flag from the new
          // selectedCountry.
          CountryPickerBottomSheet.this.getAdapter().setItems(CountryPickerBottomSheet.this.buildCountryList());
        }
      }
    };
  }

  @Override
  public int getLayoutResId() {
    return this.layoutId;
  }

  @Override
  public void bindContent(View view) {
    ArrayList<CountryPickerListItem> buildCountryList = buildCountryList();
    CountryPickerAdapter adapter = getAdapter();
    adapter.setNotifyOnChange(true);
    adapter.setItems(buildCountryList);
    adapter.setItemsClickable(true);
    adapter.listItemClickListener = this.itemClickListener;
    View findViewById = view.findViewById(R.id.bottomSheetNightModeList);
    RecyclerView recyclerView = (RecyclerView) findViewById;
    view.getContext();
    // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the list is not reversed.
    recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), 1, false));
    recyclerView.setAdapter(getAdapter());
    // Looks for the row matching selectedCountry. For example, a match at index 10 scrolls to
    // position 8, and a match at index 1 gives max(0, -1) = 0. With no match, as with the default
    // 37, indexOf(null) is -1 and the list starts at the top.
    Iterator<CountryPickerListItem> it = buildCountryList.iterator();
    CountryPickerListItem selectedItem = null;
    while (it.hasNext()) {
      CountryPickerListItem next = it.next();
      if (next.getCountry() == this.selectedCountry) {
        selectedItem = next;
        break;
      }
    }
    // keep a couple of rows above the selected country visible
    recyclerView.scrollToPosition(Math.max(0, buildCountryList.indexOf(selectedItem) - 2));
  }

  public final CountryPickerAdapter getAdapter() {
    return (CountryPickerAdapter) this.adapterLazy.getValue();
  }

  public final ArrayList<CountryPickerListItem> buildCountryList() {
    // Works in two phases: first filter the raw country codes, then map them to list items and
    // sort by name.
    Integer[] countries = UserCountries.getAllCountries();
    ArrayList arrayList = new ArrayList();
    int length = countries.length;
    int i = 0;
    // The loop only ends through the return in the else branch, once every code has been examined.
    while (true) {
      boolean include = true;
      if (i < length) {
        Integer num = countries[i];
        // Code 37 is always left out, so it can never appear as a row or be chosen from this list.
        if (num.intValue() == 37) {
          include = false;
        }
        if (include) {
          arrayList.add(num);
        }
        i++;
      } else {
        // The list is pre-sized to the number of kept codes.
        Collection<CountryPickerListItem> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
          int intValue = ((Number) it.next()).intValue();
          // Only the item whose code equals selectedCountry gets its selected flag set to true.
          arrayList2.add(new CountryPickerListItem(intValue, this.selectedCountry == intValue));
        }
        List<CountryPickerListItem> sorted = CollectionsKt.sortedWith(arrayList2, new CountryNameComparator<CountryPickerListItem>());
        // The sorted result is copied into an ArrayList to match the declared return type expected
        // by bindContent.
        return new ArrayList<>(sorted);
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onCleanup() {
  }
}
