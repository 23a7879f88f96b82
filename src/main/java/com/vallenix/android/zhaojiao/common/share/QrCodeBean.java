package com.vallenix.android.zhaojiao.common.share;

import com.vallenix.android.common.data.BaseData;

/**
 * The QR code image to put on a shared picture.
 */
public class QrCodeBean extends BaseData {
    public String codeUrl;
}
