package com.vallenix.android.uni.feature.interviewTraining.api;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.feature.interviewTraining.data.InterviewWeeklySummary;

import unnamed.JsonParser;
import unnamed.RequestApi;
import unnamed.RequestMode;
import unnamed.StringEncoder;

/**
 * The summary of one week's interview training (its sessions and where the user's enrolment
 * stands), fetched with a GET by the week's id.
 */
public class InterviewWeeklySummaryApi extends RequestApi {

    public InterviewWeeklySummaryApi(int weeklyId) {
        super(String.format("%s/android/interview_trainings/weekly?weeklyId=%d", StringEncoder.getApiHost(), weeklyId),
                RequestMode.GET);
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.getGson().fromJson(json, InterviewWeeklySummary.class);
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
