/*
 * Stand-in for Cling, the UPnP/DLNA library (org.fourthline.cling), which no registry serves: a
 * resource of a DIDL object, its address with protocol info, size, duration and resolution.
 */
package org.fourthline.cling.support.model;

import org.seamless.util.MimeType;

public class Res {

    private final ProtocolInfo protocolInfo;
    private final Long size;
    private final String value;
    private String duration;
    private String resolution;

    public Res(MimeType mimeType, Long size, String value) {
        this(new ProtocolInfo(mimeType), size, value);
    }

    public Res(ProtocolInfo protocolInfo, Long size, String value) {
        this.protocolInfo = protocolInfo;
        this.size = size;
        this.value = value;
    }

    public ProtocolInfo getProtocolInfo() {
        return protocolInfo;
    }

    public String getValue() {
        return value;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
