/*
 * Stand-in for the Easemob chat SDK 2.x (com.easemob): listener of SDK events.
 */
package com.easemob;

public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
