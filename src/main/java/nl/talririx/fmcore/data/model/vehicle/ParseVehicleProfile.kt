package nl.talririx.fmcore.data.model.vehicle

import com.google.gson.annotations.SerializedName

// TODO Check the nullable fields to be non-nullable.
data class ParseVehicleProfile(
	val id: String,
	val type: Int,
	@SerializedName("weightInGrams")
	val weight: Float?,
	@SerializedName("widthInCentimeters")
	val width: Float?,
	@SerializedName("lengthInCentimeters")
	val length: Float?,
	val licensePlate: String?,
	val licensePlateCountry: String?,
	@SerializedName("mileageInKilometer")
	val odometerValue: Int?,  //Int or Float ? Please add unit to field name.

	val mileageReimbursementRate: Float?,
	val make: String?,
	val model: String?,
	val kind: String?,
	val emissionClass: String?,
	val fuel: String?,

	val truckType: String?,
	val axles: Int?,
	val euroClass: Int?,
	val hasTrailer: Boolean?
)
