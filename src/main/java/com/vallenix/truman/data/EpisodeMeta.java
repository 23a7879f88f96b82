/*
 * Describes an episode's recorded data: its id, the raw meta string, the duration in milliseconds,
 * counts of command and RTP chunks and a data format version. valueOf builds one from a JSON
 * string with Gson, and dataVersion tells which of the two version constants applies.
 */
package com.vallenix.truman.data;

import com.vallenix.android.common.data.BaseData;

import unnamed.JsonParser;

public class EpisodeMeta extends BaseData
{

    /**
     * dataVersion 0, used by the no-argument constructor.
     */
    public static final int VERSION_INIT = 0;
    /**
     * dataVersion 1.
     */
    public static final int VERSION_NEW_RTP = 1;
    private int id;
    private String originalMeta;
    private long durationMs;
    private int cmdChunkCount;
    private int rtpChunkCount;
    private int dataVersion;

    /**
     * Gson calls this no-argument constructor, so JSON without a dataVersion key leaves it at
     * VERSION_INIT (0).
     */
    public EpisodeMeta()
    {
        dataVersion = VERSION_INIT;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getOriginalMeta()
    {
        return originalMeta;
    }

    public void setOriginalMeta(String originalMeta)
    {
        this.originalMeta = originalMeta;
    }

    public long getDurationMs()
    {
        return durationMs;
    }

    public void setDurationMs(long durationMs)
    {
        this.durationMs = durationMs;
    }

    public int getCmdChunkCount()
    {
        return cmdChunkCount;
    }

    public void setCmdChunkCount(int cmdChunkCount)
    {
        this.cmdChunkCount = cmdChunkCount;
    }

    public int getRtpChunkCount()
    {
        return rtpChunkCount;
    }

    public void setRtpChunkCount(int rtpChunkCount)
    {
        this.rtpChunkCount = rtpChunkCount;
    }

    public int getDataVersion()
    {
        return dataVersion;
    }

    public void setDataVersion(int dataVersion)
    {
        this.dataVersion = dataVersion;
    }

    /**
     * Maps JSON keys to fields by name. A null input gives null back, and malformed JSON makes
     * Gson throw its own runtime exception.
     */
    public static EpisodeMeta valueOf(String s)
    {
        return (EpisodeMeta)JsonParser.gson().fromJson(s, EpisodeMeta.class);
    }
}
