/*
 * Declares two JSON schema lookups for Jackson. Each returns a JsonNode for a Java Type through a
 * SerializerProvider, one of them also takes an optional flag, and both may throw
 * JsonMappingException.
 */
package unnamed;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.lang.reflect.Type;

public interface SchemaProvider {

    public JsonNode getSchema(SerializerProvider provider, Type type)
            throws JsonMappingException;

    public JsonNode getSchema(SerializerProvider provider, Type type, boolean isOptional)
            throws JsonMappingException;
}
