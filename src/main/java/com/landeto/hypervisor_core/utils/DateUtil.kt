package com.landeto.hypervisor_core.utils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The one date format of the hypervisor messages: ISO 8601 with the zone offset, e.g.
 * "2024-05-01T12:30:00+02:00".
 */
object DateUtil {
    val dataFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
}
