/*
 * Maps a SoundPacks value onto the imported ElbeNiaBanner wrapper composable, pulling its images,
 * texts, price label and button colour from the pack and passing the click handler through.
 */
package app.elbenia

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import app.ui.wrapper.ElbeNiaBanner
import nl.talririx.models.enums.SoundPacks

@Composable
fun ElbeNiaBanner(
    modifier: Modifier = Modifier,
    elbeNia: SoundPacks,
    onClick: () -> Unit,
) {
    val context = LocalContext.current

    // colorResource is composable, so both IDs from getGradientsRes() are resolved here, in
    // first-then-second order, into the colour pair sent as listImage.
    val gradient = Pair(
        colorResource(elbeNia.getGradientsRes().first),
        colorResource(elbeNia.getGradientsRes().second),
    )

    ElbeNiaBanner(
        modifier = modifier,
        accordionImage = elbeNia.getBannerBackground(),
        listImage = gradient,
        elbeNiaImage = elbeNia.getBannerIcon(),
        elbeNiaName = elbeNia.getName(context),
        elbeNiaBannerText = elbeNia.getBannerText(context),
        elbeNiaBannerButtonText = elbeNia.getLastKnownPrice(context),
        elbeNiaBannerButtonTextColorRes = elbeNia.getButtonColor(),
        onClick = onClick
    )
}
