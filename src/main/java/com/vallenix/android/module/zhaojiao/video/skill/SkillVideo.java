package com.vallenix.android.module.zhaojiao.video.skill;

/**
 * A skill video of the interview training: its title, cover and address, its length and how many
 * played it, and (isPlayed not 0) how far the user watched it; times in seconds.
 */
public class SkillVideo {
    public long id;
    public String title;
    public String coverImage;
    public String videoUrl;
    public long videoDuration;
    public long playDuration;
    public int isPlayed;
    public int playCount;
}
