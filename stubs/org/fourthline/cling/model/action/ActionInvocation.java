/*
 * Stand-in for Cling, the UPnP/DLNA library (org.fourthline.cling), which no registry serves: one
 * invocation of an action on a UPnP service. The project's code only passes it on.
 */
package org.fourthline.cling.model.action;

public class ActionInvocation {
}
