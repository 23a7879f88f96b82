package com.vallenix.android.question.common.data;

public class Solution {
}
