/*
 * Describes a plugin by id, version and config strings for Gson, and is marked deprecated through
 * the Java annotation.
 */
package com.landeto.hypervisor.models.data

import com.google.gson.annotations.SerializedName

@java.lang.Deprecated
class Plugin(
        @SerializedName("id")
        val id: String,
        @SerializedName("version")
        val version: String,
        @SerializedName("config")
        val config: String
)
