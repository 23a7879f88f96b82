package com.vallenix.android.pickimage;

public class Image {
}
