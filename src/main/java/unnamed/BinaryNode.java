package unnamed;

import com.fasterxml.jackson.core.Base64Variant;
import com.fasterxml.jackson.core.Base64Variants;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.fasterxml.jackson.databind.node.ValueNode;

import java.io.IOException;
import java.util.Arrays;

/**
 * Node that maps to Binary values in JSON.
 */
public class BinaryNode extends ValueNode
{
    /**
     * Shared node that of and ofRange return for zero-length input.
     */
    public final static BinaryNode EMPTY = new BinaryNode(new byte[0]);

    public final byte[] data;

    public BinaryNode(byte[] data) { this.data = data; }

    public BinaryNode(byte[] data, int offset, int length)
    {
        // A full-range node keeps the caller's array, so later changes to that array show through;
        // any other range is copied. offset and length must lie within data.
        if (offset == 0 && (length == data.length)) {
            this.data = data;
        } else {
            this.data = new byte[length];
            System.arraycopy(data, offset, this.data, 0, length);
        }
    }

    /**
     * Convenience factory method to use for creating {@code BinaryNode}s
     * for given byte[].
     *
     * @param data Data to use for node
     * @return Instance of <code>BinaryNode</code>,
     *     or {@code null} if {@code data} is {@code null}.
     */
    public static BinaryNode of(byte[] data)
    {
        if (data != null) {
            if (data.length == 0) {
                return EMPTY;
            }
            return new BinaryNode(data);
        }
        return null;
    }

    /**
     * Convenience factory method to use for creating {@code BinaryNode}s
     * for given byte[], using subset indicated by {@code offset} and
     * {@code length}
     *
     * @param data Data to use for node
     * @return Instance of <code>BinaryNode</code>,
     *     or {@code null} if {@code data} is {@code null};
     *     or the shared empty node if {@code length} is 0.
     */
    public static BinaryNode ofRange(byte[] data, int offset, int length)
    {
        if (data != null) {
            // A length of 0 returns EMPTY before offset is ever used.
            if (length == 0) {
                return EMPTY;
            }
            return new BinaryNode(data, offset, length);
        }
        return null;
    }

    // // // Trivial accessors


    @Override
    public JsonNodeType getNodeType() {
        return JsonNodeType.BINARY;
    }

    @Override
    public JsonToken asToken() { return JsonToken.VALUE_EMBEDDED_OBJECT; }

    @Override
    public byte[] binaryValue() { return data; }

    /**
     * Returns the data as Base64 encoded text.
     */
    @Override public String asText() {
        // Gives unquoted Base64 in the default variant. toString adds quotes, and serialize uses
        // the provider's configured variant, which may differ.
        return Base64Variants.getDefaultVariant().encode(data, false);
    }

    @Override
    public final void serialize(JsonGenerator g, SerializerProvider provider)
        throws IOException, JsonProcessingException
    {
        Base64Variant b64v = provider.getConfig().getBase64Variant();
        g.writeBinary(b64v, data, 0, data.length);
    }

    // // // std methods

    @Override public String toString() {
        return Base64Variants.getDefaultVariant().encode(data, true);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (o == null) return false;
        if (!(o instanceof BinaryNode)) return false;
        BinaryNode other = (BinaryNode) o;
        return Arrays.equals(other.data, data);
    }

    @Override public int hashCode() {
        // The hash is only the length. Arrays with equal contents share it, as equals requires,
        // and any two arrays of the same length collide.
        return (data == null) ? -1 : data.length;
    }
}
