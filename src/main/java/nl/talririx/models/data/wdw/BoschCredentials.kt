package nl.talririx.models.data.wdw

import java.net.URI

/** Where the wrong-way-driver warnings are pushed, and the app variant's id and secret there. */
data class BoschCredentials(val url: URI, val variantID: String, val variantSecret: String)
