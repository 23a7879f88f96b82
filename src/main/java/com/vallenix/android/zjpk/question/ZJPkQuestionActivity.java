package com.vallenix.android.zjpk.question;

public class ZJPkQuestionActivity {
}
