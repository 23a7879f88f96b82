/*
 * Base class for the accessories of questions and materials, with a Gson adapter that picks the
 * concrete class from the JSON type field when reading and writes each object through its own
 * class. Type 101 becomes OptionAccessory and 102 becomes RichOptionAccessory. Any other type, or
 * a missing one read as 0, becomes a bare Accessory that keeps only its type.
 */
package com.vallenix.android.uni.data.question;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.vallenix.android.common.data.BaseData;

import java.lang.reflect.Type;

/**
 * Extra content attached to a question or solution; the type tells which kind.
 */
@JsonAdapter(Accessory.ByType.class)
public class Accessory extends BaseData {
    protected int type;

    public int getType() {
        return type;
    }

    /** JSON: options (101) and rich options (102) are read as their classes, others as plain accessories. */
    static class ByType implements JsonDeserializer<Accessory>, JsonSerializer<Accessory> {
        @Override
        public Accessory deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // A missing type falls back to 0, which takes the plain-accessory branch below.
            int type = json.getAsJsonObject().has("type") ? json.getAsJsonObject().get("type").getAsInt() : 0;
            if (type == 101 || type == 102) {
                // Reading into the subclass fills all of its fields, including the inherited type.
                return context.deserialize(json, type == 101 ? OptionAccessory.class : RichOptionAccessory.class);
            }
            Accessory accessory = new Accessory();
            accessory.type = type;
            return accessory;
        }

        @Override
        public JsonElement serialize(Accessory src, Type typeOfSrc, JsonSerializationContext context) {
            if (src.getClass() != Accessory.class) {
                // Subclasses are written with every field; only a bare Accessory is reduced to a
                // single type property.
                return context.serialize(src, src.getClass());
            }
            JsonObject json = new JsonObject();
            json.addProperty("type", src.type);
            return json;
        }
    }
}
