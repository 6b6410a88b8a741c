package app.elbenia

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import app.banner.ElbeNiaBanner
import nl.talririx.models.enums.SoundPacks

@Composable
fun ElbeNiaBanner(
    modifier: Modifier = Modifier,
    elbeNia: SoundPacks,
    onClick: () -> Unit,
) {
    // The composition context is needed by the pack's name, banner text and last known price
    // getters.
    val context = LocalContext.current

    // Both gradient colour resources are resolved here, in their first and second order, so the
    // shared banner receives concrete colours.
    val gradient = Pair(
        colorResource(elbeNia.gradientsRes.first),
        colorResource(elbeNia.gradientsRes.second),
    )

    ElbeNiaBanner(
        modifier = modifier,
        painter = elbeNia.getBannerBackground(),
        gradient = gradient,
        iconResource = elbeNia.getBannerIcon(),
        title = elbeNia.getName(context),
        description = elbeNia.getBannerText(context),
        priceText = elbeNia.getLastKnownPrice(context),
        priceTextColor = elbeNia.getButtonColor(),
        onClick = onClick
    )
}
