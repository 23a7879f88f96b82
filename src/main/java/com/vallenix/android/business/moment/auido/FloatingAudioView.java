package com.vallenix.android.business.moment.auido;

public class FloatingAudioView {
}
