package com.vallenix.truman.data;

import com.vallenix.android.common.data.BaseData;

/**
 * What the native engine needs to enter a live room or open a replay: who enters (id, type,
 * userType), the media server (host and its TCP, RTP and RTCP ports, or serverConfig), and the
 * signature and session cookie that authorise it.
 */
public class Ticket extends BaseData {
    private int id;
    private int type;
    private int userType;
    private String host;
    private int tcpPort;
    private int rtpPort;
    private int rtcpPort;
    private String signature;
    private String cookie;
    private ServerConfig serverConfig;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setTcpPort(int tcpPort) {
        this.tcpPort = tcpPort;
    }

    public void setRtpPort(int rtpPort) {
        this.rtpPort = rtpPort;
    }

    public void setRtcpPort(int rtcpPort) {
        this.rtcpPort = rtcpPort;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setServerConfig(ServerConfig serverConfig) {
        this.serverConfig = serverConfig;
    }
}
