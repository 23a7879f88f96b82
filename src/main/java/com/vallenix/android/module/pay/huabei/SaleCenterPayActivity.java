package com.vallenix.android.module.pay.huabei;

public class SaleCenterPayActivity {
}
