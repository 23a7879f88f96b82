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

import unnamed.AnswerStatusHelper;

/**
 * A user's or the correct answer to one question. The type says which kind of answer it is
 * (TYPE_CHOICE, TYPE_BLANK_FILLING); subclasses hold the content.
 */
@JsonAdapter(Answer.ByType.class)
public class Answer extends BaseData {
    public static final int TYPE_CHOICE = 201;
    public static final int TYPE_BLANK_FILLING = 202;

    protected int type;

    public Answer() {
    }

    public Answer(int type) {
        this.type = type;
    }

    /** An empty answer of the given answer type, or null for a type without content class. */
    public static Answer create(int type) {
        if (type == TYPE_CHOICE) {
            return new ChoiceAnswer();
        } else if (type == TYPE_BLANK_FILLING) {
            return new BlankFillingAnswer();
        }
        return null;
    }

    public int getType() {
        return type;
    }

    /** Whether the user gave any answer content. */
    public boolean isDone() {
        return false;
    }

    /** Whether this answer, done, matches the correct answer. */
    public boolean isCorrect(Answer correctAnswer) {
        return false;
    }

    /** Done but not correct. An answer not done is neither correct nor wrong. */
    public boolean isWrong(Answer correctAnswer) {
        return isDone() && correctAnswer != null && !isCorrect(correctAnswer);
    }

    /** JSON: an answer is read as the class of its type, and written as the class it is. */
    static class ByType implements JsonDeserializer<Answer>, JsonSerializer<Answer> {
        @Override
        public Answer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            int type = json.getAsJsonObject().has("type") ? json.getAsJsonObject().get("type").getAsInt() : 0;
            Answer empty = AnswerStatusHelper.isRichTextType(type) ? new RichTextAnswer() : create(type);
            return empty == null ? new Answer(type) : context.deserialize(json, empty.getClass());
        }

        @Override
        public JsonElement serialize(Answer src, Type typeOfSrc, JsonSerializationContext context) {
            if (src.getClass() != Answer.class) {
                return context.serialize(src, src.getClass());
            }
            JsonObject json = new JsonObject();
            json.addProperty("type", src.type);
            return json;
        }
    }
}
