/*
 * Fetches pay and sale information for one id. The constructor builds the request URL from the id
 * with an empty form, and decodeResponse turns the returned JSON into a MijuanPayInfo. The nested
 * MijuanPayInfo holds purchase state, enrollment counts and the sale window, with one getter and
 * setter per field.
 */
package com.vallenix.android.uni.feature.mijuan;

import com.vallenix.android.common.data.BaseData;

import unnamed.ApiForm;
import unnamed.BaseJsonApi;
import unnamed.DecodeResponseException;
import unnamed.JsonParser;
import unnamed.UrlFactory;

public final class MijuanPayInfoApi extends BaseJsonApi {
    /**
     * Gson fills these private fields by reflection, matching JSON keys to field names, so
     * renaming a field changes which key it reads. The setters play no part in decoding.
     */
    public static class MijuanPayInfo extends BaseData {
        private boolean isPaid;
        private int saleStatus;
        private int studentCount;
        private int studentLimit;
        private long startSaleTime;
        private long stopSaleTime;

        public void setIsPaid(boolean isPaid) {
            this.isPaid = isPaid;
        }

        public boolean getIsPaid() {
            return this.isPaid;
        }

        public void setStudentCount(int studentCount) {
            this.studentCount = studentCount;
        }

        public int getStudentCount() {
            return this.studentCount;
        }

        public void setStopSaleTime(long stopSaleTime) {
            this.stopSaleTime = stopSaleTime;
        }

        public long getStopSaleTime() {
            return this.stopSaleTime;
        }

        public void setStudentLimit(int studentLimit) {
            this.studentLimit = studentLimit;
        }

        public int getStudentLimit() {
            return this.studentLimit;
        }

        public void setSaleStatus(int saleStatus) {
            this.saleStatus = saleStatus;
        }

        public int getSaleStatus() {
            return this.saleStatus;
        }

        public void setStartSaleTime(long startSaleTime) {
            this.startSaleTime = startSaleTime;
        }

        public long getStartSaleTime() {
            return this.startSaleTime;
        }
    }

    public MijuanPayInfoApi(int id) {
        super(UrlFactory.getMijuanPayInfoUrl(id), ApiForm.EMPTY);
    }

    @Override
    public final Object decodeResponse(String json) throws DecodeResponseException {
        return (MijuanPayInfo) JsonParser.getGson().fromJson(json, MijuanPayInfo.class);
    }
}
