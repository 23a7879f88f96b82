package com.vallenix.android.uni.logic;

public class UserLogic {
}
