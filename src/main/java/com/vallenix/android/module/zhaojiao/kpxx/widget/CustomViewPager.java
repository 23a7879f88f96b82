/*
 * ViewPager whose swipe paging can be switched off with swipeEnabled: when false it neither
 * intercepts nor consumes touches, so events stay with child views and the page does not move
 * under the finger. Exceptions from ViewPager's touch handling are caught and reported as
 * unhandled.
 */
package com.vallenix.android.module.zhaojiao.kpxx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    /**
     * Read on every touch event, so a change applies from the next event.
     */
    public boolean swipeEnabled = true; // 默认允许滑动

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // 重写这个方法来阻止触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (swipeEnabled) {
                return super.onInterceptTouchEvent(ev);
            } else {
                return false; // 禁用滑动时不拦截触摸事件
            }
        } catch (Exception e) {
            return false;
        }
    }

    // 重写这个方法来阻止触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (swipeEnabled) {
                return super.onTouchEvent(ev);
            } else {
                return false; // 禁用滑动时不处理触摸事件
            }
        } catch (Exception e) {
            return false;
        }
    }

}
