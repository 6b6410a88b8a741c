/*
 * Gson deserializer that reads a JSON string and parses it into a Date with DateUtil's shared
 * formatter.
 */
package com.landeto.hypervisor_core.deserializers

import com.landeto.hypervisor_core.utils.DateUtil
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Date

class DateDeserializer : JsonDeserializer<Date> {

    @Suppress("SimpleDateFormat")
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
        // A null element yields null, while a text that the formatter cannot parse throws from
        // parse.
        return json?.asString?.let {
            DateUtil.dataFormatter.parse(it)
        }
    }
}
