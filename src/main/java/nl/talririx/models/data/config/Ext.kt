package nl.talririx.models.data.config

/** A downloadable extra (a sound pack): its store product, where to fetch it and its version. */
data class Ext(val productId: String? = null, val uri: String = "", val version: String = "")
