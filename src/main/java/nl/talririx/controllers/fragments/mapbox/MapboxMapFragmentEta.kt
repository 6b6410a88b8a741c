package nl.talririx.controllers.fragments.mapbox

import com.landeto.hypervisor.models.data.commands.responses.ETAResponseMessage

/**
 * The hypervisor's ETA message as the map screen shows it: its real ETA, the estimate a route's
 * ETA reads first (route_guidance ETA.etaDate).
 */
fun MapboxMapFragment.onEtaChanged(eta: ETAResponseMessage?) = onEtaChanged(eta?.realEta)
