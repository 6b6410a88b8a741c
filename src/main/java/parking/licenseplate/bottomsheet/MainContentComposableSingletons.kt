package parking.licenseplate.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.language.stringResourceLocale
import app.theme.appTypography
import nl.talririx.R
import nl.talririx.parking.domain.model.LicensePlate

/** Composable lambdas used by the license plate management main content. */
internal object MainContentComposableSingletons {
  /** Label content for the "Add License Plate" item. */
  internal val addLicensePlateLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResourceLocale(R.string.norsavex_license_plate_add),
        color = textColor(),
        style = appTypography().labelMedium.copy(fontWeight = FontWeight.W500),
    )
  }

  /** Preview content for [LicensePlateListContent]. */
  internal val previewContent: @Composable () -> Unit = {
    LicensePlateListContent(
        listOf(
            LicensePlate("12-AB-CD", "", 0, null),
            LicensePlate("34-CD-EF", "", 1, null),
            LicensePlate("56-EF-GH", "", 32, null),
            LicensePlate("78-GH-IJ", "", 13, null),
            LicensePlate("90-IJ-KL", "", 9, null),
        ),
        {},
        {},
        LicensePlate("12-AB-CD", "", 0, null),
        {},
    )
  }
}
