/*
 * Models the items attached to a note, with a Gson adapter that turns JSON type 1 into an
 * ImageAccessary carrying the image id and any other type into a bare NoteAccessary that keeps
 * only its type. Writing works the other way round: an ImageAccessary is written with all its
 * fields, and a bare one as a lone type property. An unknown type therefore survives a round trip,
 * but any other fields it had are dropped.
 */
package com.vallenix.android.uni.data.question.note;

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
 * Something attached to a note; ImageAccessary is an uploaded image.
 */
@JsonAdapter(NoteAccessary.ByType.class)
public class NoteAccessary extends BaseData {
    public static final int TYPE_IMAGE = 1;

    protected int type;

    public int getType() {
        return type;
    }

    public static class ImageAccessary extends NoteAccessary {
        private String imageId;

        public ImageAccessary() {
            // The type is set in the constructor, so a newly made image accessory is written with
            // type 1 and read back as an image.
            type = TYPE_IMAGE;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }
    }

    /** JSON: an image (type 1) is read as an ImageAccessary, others as plain accessories. */
    static class ByType implements JsonDeserializer<NoteAccessary>, JsonSerializer<NoteAccessary> {
        @Override
        public NoteAccessary deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // A missing type reads as 0 and yields a bare accessory.
            int type = json.getAsJsonObject().has("type") ? json.getAsJsonObject().get("type").getAsInt() : 0;
            if (type == TYPE_IMAGE) {
                return context.deserialize(json, ImageAccessary.class);
            }
            NoteAccessary accessary = new NoteAccessary();
            accessary.type = type;
            return accessary;
        }

        @Override
        public JsonElement serialize(NoteAccessary src, Type typeOfSrc, JsonSerializationContext context) {
            if (src.getClass() != NoteAccessary.class) {
                return context.serialize(src, src.getClass());
            }
            JsonObject json = new JsonObject();
            json.addProperty("type", src.type);
            return json;
        }
    }
}
