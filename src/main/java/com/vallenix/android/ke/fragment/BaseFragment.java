package com.vallenix.android.ke.fragment;

/**
 * The course pages' base fragment: the module pages' {@link com.vallenix.android.base.activity.BaseFragment}
 * under the name the course pages import.
 */
public class BaseFragment extends com.vallenix.android.base.activity.BaseFragment {
}
