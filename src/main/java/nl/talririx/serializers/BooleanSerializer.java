/*
 * Gson adapter that writes booleans as the JSON numbers 1 and 0 and reads them back the same way.
 */
package nl.talririx.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BooleanSerializer
implements JsonSerializer, JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) {
        // Only 1 maps to true, so 0, 2 or -1 all read as false. An element that cannot be read as
        // an int makes getAsInt throw.
        return jsonElement.getAsInt() == 1;
    }

    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        // src is cast to Boolean, so the adapter must only be registered for boolean types; true
        // becomes 1 and false becomes 0.
        return new JsonPrimitive(((Boolean)src).booleanValue() ? 1 : 0);
    }
}
