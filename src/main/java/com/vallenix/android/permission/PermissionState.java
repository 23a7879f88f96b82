package com.vallenix.android.permission;

/**
 * The outcome of checking one runtime permission.
 */
public enum PermissionState {
    GRANTED,
    DENIED,
    /** Denied with "don't ask again"; only the system settings can grant it now. */
    DENIED_FOREVER
}
