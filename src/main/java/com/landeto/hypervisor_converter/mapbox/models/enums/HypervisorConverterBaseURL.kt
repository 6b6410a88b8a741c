/*
 * Two base URLs for the converter service, one staging and one production.
 */
package com.landeto.hypervisor_converter.mapbox.models.enums

enum class HypervisorConverterBaseURL(val url: String) {
    BETA("https://routing-staging.example/guidance/route-part-to-mapbox/beta/"),
    PROD("https://routing.example/guidance/mapbox/route-part-converter/v1/")
}
