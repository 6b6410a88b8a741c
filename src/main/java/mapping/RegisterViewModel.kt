package mapping

import app.navigation.direction.DirectionMapper
import com.google.gson.Gson
import com.mapbox.api.directions.v5.models.BannerText
import nl.talririx.fmcore.models.enums.NavigationDirectionType

/**
 * The direction of a Mapbox banner line, read as the app reads MapLibre's ([DirectionMapper]): both
 * are the same Directions API v5 JSON.
 */
object RegisterViewModel {
    @JvmStatic
    fun toNavigationDirectionType(text: BannerText): NavigationDirectionType? =
        DirectionMapper.directionFromBanner(
            Gson().fromJson(text.toJson(), org.maplibre.navigation.android.navigation.v5.models.BannerText::class.java)
        )
}
