package com.vallenix.android.permission;

public class PermissionState {
}
