/*
 * Holds an error's code, title and detail strings, each read from the same-named JSON key.
 */
package com.landeto.hypervisor.models.data

import com.google.gson.annotations.SerializedName

class Error(
        @SerializedName("code")
        val code: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("detail")
        val detail: String
)
