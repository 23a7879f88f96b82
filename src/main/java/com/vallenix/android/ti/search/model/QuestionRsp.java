package com.vallenix.android.ti.search.model;

public class QuestionRsp {
}
