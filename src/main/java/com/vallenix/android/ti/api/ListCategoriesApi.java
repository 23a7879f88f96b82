package com.vallenix.android.ti.api;

public class ListCategoriesApi {
}
