package com.vallenix.android.truman.engine;

public class LiveEngine {
}
