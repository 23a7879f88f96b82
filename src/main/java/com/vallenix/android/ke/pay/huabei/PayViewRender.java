package com.vallenix.android.ke.pay.huabei;

import android.content.Intent;

/** A part of the lecture pay page that collects something of the order and hears the pages it opens. */
public interface PayViewRender {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
