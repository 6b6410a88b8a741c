/*
 * A country toggle callback that ignores both its arguments.
 */
package app.brivino

import nl.talririx.fmx.models.data.country.Country

val noOpCountryToggle: (Country, Boolean) -> Unit = { _, _ -> }
