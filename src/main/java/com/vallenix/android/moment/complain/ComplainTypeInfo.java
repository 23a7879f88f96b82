package com.vallenix.android.moment.complain;

/**
 * A reason the user can give when reporting a comment: its type code and the text shown.
 */
public class ComplainTypeInfo {
    public int type;
    public String desc;
}
