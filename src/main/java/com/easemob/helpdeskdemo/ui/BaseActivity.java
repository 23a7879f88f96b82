package com.easemob.helpdeskdemo.ui;

import androidx.fragment.app.FragmentActivity;

/**
 * The base of the chat's screens.
 */
public class BaseActivity extends FragmentActivity {
}
