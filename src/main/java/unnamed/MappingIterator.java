/*
 * Walks a sequence of JSON values from a Jackson parser and turns each one into an object with a
 * single ValueDeserializer, either as a new object or by filling the one update target. The int
 * _state links the calls: hasNextValue finds a value and marks it pending, nextValue reads it and
 * sets the state back to ready, and a failed read sets a state that makes the next check skip the
 * rest of the broken value. The Iterator methods wrap checked exceptions in unchecked ones, and
 * close stops iteration and closes the parser.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.RuntimeJsonMappingException;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class MappingIterator<T> implements Iterator<T>, Closeable {
    public final DeserializationContext _context;
    public final boolean _parserShared;
    public final JsonParser _parser;
    /**
     * Context level the values sit at; skipping after a failed read continues until the parser is
     * back at this level.
     */
    public final ParsingContext _seqContext;
    /**
     * 0 means finished or closed, 1 means the last read failed and its leftover tokens must be
     * skipped, 2 means ready to look for a value, and 3 means a value is pending because
     * hasNextValue returned true.
     */
    public int _state;
    public final ValueDeserializer<T> _valueDeserializer;
    public final T _updatedValue;

    // Builds an empty iterator; the instance is not kept.
    static {
        new MappingIterator<>(null, null, null, null, false, null);
    }

    public MappingIterator(JavaType javaType, JsonParser jsonParser, DeserializationContext deserializationContext, ValueDeserializer<?> valueDeserializer, boolean parserShared, Object valueToUpdate) {
        this._parser = jsonParser;
        this._context = deserializationContext;
        this._valueDeserializer = (ValueDeserializer<T>) valueDeserializer;
        this._parserShared = parserShared;
        if (valueToUpdate == null) {
            this._updatedValue = null;
        } else {
            this._updatedValue = (T) valueToUpdate;
        }
        if (jsonParser == null) {
            this._seqContext = null;
            this._state = 0;
            return;
        }
        ParsingContext context = jsonParser.B();
        // If the parser is not shared, or U() is false, and q() is an opening object or array
        // token, the current context belongs to that token's own value, so its parent is used as
        // the level the values sit in.
        if (parserShared && jsonParser.U()) {
            jsonParser.g();
        } else {
            JsonToken token = jsonParser.q();
            if (token == JsonToken.START_OBJECT || token == JsonToken.START_ARRAY) {
                context = context.getParent();
            }
        }
        this._seqContext = context;
        this._state = 2;
    }

    public <R> R _throwNoSuchElement()  {
        throw new NoSuchElementException();
    }

    public <R> R wrapIOException(IOException iOException)  {
        throw new RuntimeException(iOException.getMessage(), iOException);
    }

    public <R> R wrapMappingException(JsonMappingException jsonMappingException)  {
        throw new RuntimeJsonMappingException(jsonMappingException.getMessage(), jsonMappingException);
    }

    public void _skipRemainingValue() throws IOException {
        JsonParser jsonParser = this._parser;
        // Returns at once if the parser is already at the sequence level. Otherwise nested
        // openings are passed to i0(), and the loop stops when a closing token brings the parser
        // back to that level or when Z() returns null.
        if (jsonParser.B() != this._seqContext) {
            while (true) {
                JsonToken token = jsonParser.Z();
                if (token == JsonToken.END_ARRAY || token == JsonToken.END_OBJECT) {
                    if (jsonParser.B() == this._seqContext) {
                        jsonParser.g();
                        return;
                    }
                } else if (token == JsonToken.START_ARRAY || token == JsonToken.START_OBJECT) {
                    jsonParser.i0();
                } else if (token == null) {
                    return;
                }
            }
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        if (this._state != 0) {
            this._state = 0;
            JsonParser jsonParser = this._parser;
            if (jsonParser != null) {
                jsonParser.close();
            }
        }
    }

    public boolean hasNextValue() throws IOException {
        int state = this._state;
        if (state == 0) {
            return false;
        }
        // Leftover tokens from a failed read are skipped first; state 3, or any value other than
        // 2, returns true without touching the parser.
        if (state == 1) {
            _skipRemainingValue();
        } else if (state != 2) {
            return true;
        }
        if (this._parser.q() == null) {
            JsonToken token = this._parser.Z();
            if (token == null || token == JsonToken.END_ARRAY) {
                this._state = 0;
                if (this._parserShared) {
                    JsonParser jsonParser = this._parser;
                    if (jsonParser != null) {
                        jsonParser.close();
                    }
                }
                return false;
            }
        }
        this._state = 3;
        return true;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        try {
            return hasNextValue();
        } catch (JsonMappingException e) {
            wrapMappingException(e);
            throw null;
        } catch (IOException e2) {
            wrapIOException(e2);
            throw null;
        }
    }

    @Override // java.util.Iterator
    public T next() {
        try {
            return nextValue();
        } catch (JsonMappingException e) {
            throw new RuntimeJsonMappingException(e.getMessage(), e);
        } catch (IOException e2) {
            throw new RuntimeException(e2.getMessage(), e2);
        }
    }

    public T nextValue() throws IOException {
        int state = this._state;
        if (state == 0) {
            _throwNoSuchElement();
            throw null;
        }
        // States 1 and 2 must find a value first; state 3, left by an earlier hasNext, goes
        // straight to the read, so hasNext followed by next reads exactly one value.
        if (state == 1 || state == 2) {
            if (!hasNextValue()) {
                _throwNoSuchElement();
                throw null;
            }
        }
        T t = this._updatedValue;
        T value;
        try {
            if (t == null) {
                value = this._valueDeserializer.deserialize(this._parser, this._context);
            } else {
                this._valueDeserializer.deserialize(this._parser, this._context, t);
                value = t;
            }
        } catch (Throwable th) {
            // State 1 makes the next hasNextValue skip the rest of the failed value, so the middle
            // of that value is not read as a new one.
            this._state = 1;
            this._parser.g();
            throw th;
        }
        this._state = 2;
        this._parser.g();
        return value;
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
