/*
 * Release-note content for an update: one image plus two-language title and description.
 */
package nl.talririx.features.bledevices.models.data.update

import nl.talririx.fmcore.models.data.DpiImage

data class BleDeviceUpdateReleaseNotes(
    val image: DpiImage,
    val title: BleDeviceUpdateTranslation,
    val description: BleDeviceUpdateTranslation,
)
