package com.vallenix.android.videoplayer;

public class FbDefaultVideoView {
}
