package nl.talririx.fmcore.models.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import nl.talririx.fmcore.models.data.traces.CysaVik
import org.json.JSONObject

/**
 * Reads one report trace of the backend's list through CysaVik's JSON constructor ("c" the encoded
 * path, "d" the minimum distance).
 */
class CysaVikDeserializer : JsonDeserializer<CysaVik> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): CysaVik =
        CysaVik(JSONObject(json.toString()))
}
