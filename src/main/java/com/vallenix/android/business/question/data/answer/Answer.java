package com.vallenix.android.business.question.data.answer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * The answer part of a user's answer; each kind of question has its own kind of answer.
 */
@JsonAdapter(Answer.ByKind.class)
public abstract class Answer {

    /** Whether this answer holds anything. */
    public abstract boolean isDone();

    /** Whether the user gave this answer: the same as {@link #isDone}. */
    public boolean isAnswered() {
        return isDone();
    }

    /** JSON: an answer with blanks is read as a blank filling, any other as a choice; written as its own class. */
    static class ByKind implements JsonDeserializer<Answer>, JsonSerializer<Answer> {
        @Override
        public Answer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            return context.deserialize(json, object.has("blanks") ? BlankFillingAnswer.class : ChoiceAnswer.class);
        }

        @Override
        public JsonElement serialize(Answer src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src, src.getClass());
        }
    }
}
