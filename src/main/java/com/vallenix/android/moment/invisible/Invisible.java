package com.vallenix.android.moment.invisible;

/**
 * A liked item that is no longer shown (deleted or hidden): its id, its type code and its score
 * (the list cursor). The user can only unlike it.
 */
public class Invisible {
    public long id;
    public int type;
    public long score;
}
