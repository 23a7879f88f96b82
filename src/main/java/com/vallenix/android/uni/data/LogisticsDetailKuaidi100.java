package com.vallenix.android.uni.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * A parcel's trace as the logistics query (kuaidi100) answers it: its steps, newest first, each
 * with its time and what happened.
 */
public class LogisticsDetailKuaidi100 extends BaseData {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /** One step of the trace. */
    public static class DataEntity extends BaseData {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
