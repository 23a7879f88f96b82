package com.vallenix.truman.activity;

public class DownloadLecturesActivity {
}
