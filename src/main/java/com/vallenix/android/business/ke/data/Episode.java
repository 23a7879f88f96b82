package com.vallenix.android.business.ke.data;

/**
 * A ke episode with the business it belongs to (bizType, bizId), its note material and replay
 * data version, and whether it can be favourited.
 */
public class Episode extends BaseEpisode {
    private long bizId;
    private int bizType;
    private long noteMaterialId;
    private int replayDataVersion;
    private boolean canFavorite;
    /** Whether students race for the mic in this episode's live class. */
    private boolean scrambleMic;
    /** Whether the teacher gives in-class exercises in this episode. */
    private boolean hasExercise;

    public long getBizId() {
        return bizId;
    }

    public int getBizType() {
        return bizType;
    }

    public long getNoteMaterialId() {
        return noteMaterialId;
    }

    public int getReplayDataVersion() {
        return replayDataVersion;
    }

    public boolean isCanFavorite() {
        return canFavorite;
    }

    public boolean isScrambleMic() {
        return scrambleMic;
    }

    public boolean isHasExercise() {
        return hasExercise;
    }
}
