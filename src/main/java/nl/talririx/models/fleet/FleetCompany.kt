/*
 * Stores a fleet company as a Room entity keyed by id, built from a BMCompany plus an invite code.
 * init starts it as not revoked and sharing location. updateCompanyInfo later overwrites the
 * stored fields from fresh BMCompany data and reports whether anything differed. Two derived
 * values give short initials and a display string.
 */
package nl.talririx.models.fleet

import android.content.Context
import android.graphics.Bitmap
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.account.AccountManager
import landeto.cits.sdk.core.model.data.BMCompany
import app.util.StringUtils

@Entity
data class FleetCompany(
	@PrimaryKey val id: String,
	val inviteCode: String,
	var name: String,
	var icon: Bitmap?,
	var address: String,
	var city: String,
	var zipCode: String,
	var telephone: String,
	var employeeName: String,
	var connected: Boolean,
	var revoked: Boolean,
	var shareLocation: Boolean
	) {

	companion object {
		fun init(
			context: Context,
			bmCompany: BMCompany,
			inviteCode: String     ): FleetCompany {
			// employeeName falls back to an empty string when the account has no user.
			return FleetCompany(
				id = bmCompany.companyId,
				name = bmCompany.name,
				icon = StringUtils.decodeBitmap(bmCompany.picture),
				address = bmCompany.contactInfo.address,
				city = bmCompany.contactInfo.city,
				zipCode = bmCompany.contactInfo.postalCode,
				telephone = bmCompany.contactInfo.telephone,
				employeeName = AccountManager.getInstance(context).user?.fullName ?: "",
				connected = bmCompany.connected,
				revoked = false,
				shareLocation = true,
				inviteCode = inviteCode
			)
		}

	}

	/**
	 * Keeps the first character of each space-separated word, then the first two of those, e.g.
	 * "Acme Fleet Services" gives "AF"; a double space adds an empty word that contributes
	 * nothing.
	 */
	val companyCharacters: String
		get() = name
			.split(' ')
			.joinToString(
				separator = "",
				transform = { word -> word.take(1) }
			).take(2)

	fun getCompanyInfoString(): String {
		val partial = "$address, $zipCode $city"
		return partial.plus("\n").plus(telephone).let {
			val check = it.trim()
			// With address, zip code, city and telephone all empty the text trims to a lone comma,
			// so an empty string is returned instead.
			if (check == ",") return@let ""
			it
		}
	}

	/**
	 * Update the company info
	 *
	 * @return True if any of the company info or the image is different
	 */
	fun updateCompanyInfo(bmCompany: BMCompany): Boolean {
		// Despite its name this flag covers any text or connection difference, not only the image.
		var imageChanged = name != bmCompany.name
			|| address != bmCompany.contactInfo.address
			|| city != bmCompany.contactInfo.city
			|| zipCode != bmCompany.contactInfo.postalCode
			|| telephone != bmCompany.contactInfo.telephone
			|| connected != bmCompany.connected

		// Runs only when the text fields match, and compares images by their pixel content.
		if (!imageChanged) imageChanged = StringUtils.decodeBitmap(bmCompany.picture).let { newIcon -> icon?.let { !it.sameAs(newIcon) } ?: (newIcon != null) }

		name = bmCompany.name
		icon = StringUtils.decodeBitmap(bmCompany.picture)
		address = bmCompany.contactInfo.address
		city = bmCompany.contactInfo.city
		zipCode = bmCompany.contactInfo.postalCode
		telephone = bmCompany.contactInfo.telephone
		connected = bmCompany.connected

		return imageChanged
	}

}
