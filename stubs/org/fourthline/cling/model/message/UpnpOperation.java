/*
 * Stand-in for Cling, the UPnP/DLNA library (org.fourthline.cling), which no registry serves: the
 * operation of a UPnP message, named by its HTTP method.
 */
package org.fourthline.cling.model.message;

public class UpnpOperation {

    private final String method;

    public UpnpOperation(String method) {
        this.method = method;
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + method;
    }
}
