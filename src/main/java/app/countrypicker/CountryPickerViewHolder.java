/*
 * Binds one country row. UserCountries turns the item's country number into a flag and a display
 * name for two TextViews, the name is bold only for the selected item, and a click listener built
 * from this holder and the item is attached.
 */
package app.countrypicker;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import app.callbacks6.DeviceSettingsEffect;

import list.ListItemInfo;

import nl.talririx.R;
import nl.talririx.fmcore.data.enums.UserCountries;
import nl.talririx.models.listitems.country.CountryPickerListItem;

import viewholders.BaseViewHolder;

@StabilityInferred(parameters = 1)
public final class CountryPickerViewHolder extends BaseViewHolder {
    public CountryPickerViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(ListItemInfo item) {
        // Throws ClassCastException for any item that is not a CountryPickerListItem.
        CountryPickerListItem listItem = (CountryPickerListItem) item;

        TextView flag = (TextView) itemView.findViewById(R.id.countryFlagEmoji);
        flag.setText(UserCountries.getFlag(Integer.valueOf(listItem.getCountry())));

        TextView nameTxt = (TextView) itemView.findViewById(R.id.countryName);
        nameTxt.setText(UserCountries.getCountryDisplayName(Integer.valueOf(listItem.getCountry())));
        // Both branches set a style, so a row that was bound earlier as selected loses its bold
        // when it is bound to an unselected item.
        if (listItem.isSelected()) nameTxt.setTypeface(null, Typeface.BOLD);
        else nameTxt.setTypeface(null, Typeface.NORMAL);

        itemView.setOnClickListener(new DeviceSettingsEffect(3, this, listItem));
    }
}
