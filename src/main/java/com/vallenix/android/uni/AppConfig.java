package com.vallenix.android.uni;

public class AppConfig {
}
