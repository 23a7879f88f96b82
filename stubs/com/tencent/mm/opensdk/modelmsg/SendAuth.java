/*
 * Stand-in for com.tencent.mm.opensdk.modelmsg.SendAuth (WeChat Open SDK, not served by a Maven
 * registry here): the authorization request's fields.
 */
package com.tencent.mm.opensdk.modelmsg;

public final class SendAuth {

    public static class Req {
        public String scope;
        public String state;
    }
}
