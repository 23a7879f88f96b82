package com.vallenix.android.module.pk.data;

/**
 * The score an answer in a PK brought: the points added and the new total.
 */
public class PkScoreInfo {
    public int addScore;
    public int newScore;
}
