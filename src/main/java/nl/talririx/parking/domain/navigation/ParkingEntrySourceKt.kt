@file:JvmName("ParkingEntrySourceKt")

package nl.talririx.parking.domain.navigation

import android.os.Build
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.json.Json

/**
 * Custom navigation argument type specifically built for [ParkingEntrySource] for serialization.
 */
val ParkingEntrySourceType = object : NavType<ParkingEntrySource>(isNullableAllowed = false) {
  @Suppress("DEPRECATION") // only deprecated on Android 33+ where the typed variant is used instead
  override fun get(bundle: Bundle, key: String): ParkingEntrySource? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      bundle.getParcelable(key, ParkingEntrySource::class.java)
    } else {
      bundle.getParcelable(key)
    }
  }

  // Reverses serializeAsValue; both use the default Json instance, so a route string decodes back
  // to the same object.
  override fun parseValue(value: String): ParkingEntrySource =
    Json.decodeFromString(ParkingEntrySource.serializer(), value)

  // Bundles hold the object as a Parcelable rather than as JSON; get reads it back the same way.
  override fun put(bundle: Bundle, key: String, value: ParkingEntrySource) =
    bundle.putParcelable(key, value)

  override fun serializeAsValue(value: ParkingEntrySource): String =
    Json.encodeToString(ParkingEntrySource.serializer(), value)
}
