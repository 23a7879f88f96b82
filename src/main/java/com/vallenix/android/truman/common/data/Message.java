package com.vallenix.android.truman.common.data;

public class Message {
}
