package com.vallenix.android.sundries.welcome;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * The launch-screen ads as the launcher endpoint describes them. The same reply is read by
 * com.vallenix.android.uni.api.AdLauncherApi in the other app version; here only its data is
 * used, as kept by {@link unnamed.AdManager}.
 */
public class AdLauncherApi {

    /** The reply: the ads and their total. */
    public static class ApiResult extends BaseData {
        private List<DatasEntity> datas;
        private int total;

        public List<DatasEntity> getDatas() {
            return datas;
        }

        public int getTotal() {
            return total;
        }

        /** One ad: its picture and the time range it may show in, in milliseconds. */
        public static class DatasEntity extends BaseData {
            private int id;
            private String imageUrl;
            private String content;
            private long startTime;
            private long endTime;

            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getContent() {
                return content;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }
        }
    }
}
