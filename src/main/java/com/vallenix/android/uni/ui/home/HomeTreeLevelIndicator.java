/*
 * Node marker for the home page tree list: an inflated layout with a toggle image and top and
 * bottom connector lines. init inflates into this view and exposes the three children as public
 * fields so callers can change the image and show or hide the lines per row. The fields stay null
 * until init has run.
 */
package com.vallenix.android.uni.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.android.common.ui.container.FbRelativeLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.ThemeRefreshable;

/**
 * 首页的树目录的节点指示
 * 
 */
public class HomeTreeLevelIndicator extends FbRelativeLayout implements
        ThemeRefreshable
{
    public ImageView toggleImage;

    public View topLine;
    public View bottomLine;

    public HomeTreeLevelIndicator(Context context, AttributeSet attrs,
                                  int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public HomeTreeLevelIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HomeTreeLevelIndicator(Context context)
    {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        // The two-argument inflate attaches the layout to this view because a non-null root is
        // given.
        inflater.inflate(
                R.layout.portal_view_home_tree_level_indicator,
                this);
        toggleImage = (ImageView) findViewById(R.id.image_toggle);
        topLine = findViewById(R.id.line_top);
        bottomLine = findViewById(R.id.line_bottom);
    }

}
