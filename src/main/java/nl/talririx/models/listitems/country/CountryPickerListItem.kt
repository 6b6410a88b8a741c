/*
 * Models one country in a picker, identified by the country code alone.
 */
package nl.talririx.models.listitems.country

import app.util.combineHash
import list.ListItemInfo
import nl.talririx.fmcore.data.enums.UserCountries

class CountryPickerListItem(val country: Int, val isSelected: Boolean) :
		ListItemInfo {
	override val itemViewType: Int = 79
	val countryDisplayName = UserCountries
			.getCountryDisplayName(country)

	/**
	 * Ignores isSelected, so a country equals itself whether selected or not.
	 */
	override fun equals(other: Any?): Boolean {
		val pickerListItem = other as? CountryPickerListItem
		return pickerListItem != null && pickerListItem.country == country
	}

	override val itemId = 0.combineHash(country)
	/**
	 * If itemId is h, a selected row yields 31h + 1 and an unselected one 31h.
	 */
	override val contentHash = 0.combineHash(country) * 31 + if (isSelected) 1 else 0
	override fun hashCode() = itemId
}
