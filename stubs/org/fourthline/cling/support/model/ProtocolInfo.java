/*
 * Stand-in for Cling, the UPnP/DLNA library (org.fourthline.cling), which no registry serves: the
 * protocol info of a resource, "protocol:network:contentFormat:additionalInfo".
 */
package org.fourthline.cling.support.model;

import org.seamless.util.MimeType;

public class ProtocolInfo {

    public static final String WILDCARD = "*";

    private final String protocol;
    private final String network;
    private final String contentFormat;
    private final String additionalInfo;

    public ProtocolInfo(MimeType contentFormatMimeType) {
        this("http-get", WILDCARD, contentFormatMimeType.toString(), WILDCARD);
    }

    public ProtocolInfo(String protocol, String network, String contentFormat, String additionalInfo) {
        this.protocol = protocol;
        this.network = network;
        this.contentFormat = contentFormat;
        this.additionalInfo = additionalInfo;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getNetwork() {
        return network;
    }

    /** The content format as a MIME type, or null when it is not "type/subtype". */
    public MimeType getContentFormatMimeType() {
        int slash = contentFormat.indexOf('/');
        if (slash <= 0) {
            return null;
        }
        return new MimeType(contentFormat.substring(0, slash), contentFormat.substring(slash + 1));
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public String toString() {
        return protocol + ":" + network + ":" + contentFormat + ":" + additionalInfo;
    }
}
