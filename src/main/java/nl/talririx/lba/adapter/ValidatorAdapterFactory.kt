package nl.talririx.lba.adapter

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import nl.talririx.lba.model.LBA

/**
 * Rejects an LBA that the data file gives without the members every user of it reads (an id and a
 * geometry), so that LBADataApiService drops it instead of handing on a broken LBA.
 */
class ValidatorAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != LBA::class.java) return null
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            override fun read(reader: JsonReader): T {
                val value = delegate.read(reader)
                val lba = value as LBA?
                @Suppress("SENSELESS_COMPARISON")
                if (lba == null || lba.id == 0 || lba.geometry == null) {
                    throw JsonParseException("LBA without id or geometry")
                }
                return value
            }
        }
    }
}
