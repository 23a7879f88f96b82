/*
 * Stand-in for Seamless util (org.seamless.util), which Cling uses and no registry serves: a MIME
 * type written "type/subtype".
 */
package org.seamless.util;

public class MimeType {

    private final String type;
    private final String subtype;

    public MimeType(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    @Override
    public String toString() {
        return type + "/" + subtype;
    }
}
