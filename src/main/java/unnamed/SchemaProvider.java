package unnamed;

import com.fasterxml.jackson.databind.JsonMappingException;

import java.lang.reflect.Type;

public interface SchemaProvider {

    public SchemaNode getSchema(SchemaContext provider, Type type)
            throws JsonMappingException;

    /**
     * Same lookup as above, with an explicit flag marking the type optional.
     */
    public SchemaNode getSchema(SchemaContext provider, Type type, boolean isOptional)
            throws JsonMappingException;
}
