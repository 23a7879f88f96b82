package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.ui.UniUbbView;

import unnamed.ThemeSwitchable;

/**
 * holds the material view; colour changes go to container children that are ThemeSwitchable
 */
public class MaterialPanel extends FbLinearLayout implements ThemeSwitchable {
    @ViewId(R.id.container_material)
    private ViewGroup containerMaterial;
    @ViewId(R.id.ubb_material)
    UniUbbView materialView;

    public MaterialPanel(final Context context, final AttributeSet set, final int i) {
        super(context, set, i);
    }

    public MaterialPanel(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public MaterialPanel(final Context context) {
        super(context);
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater layoutInflater, final AttributeSet set) {
        super.initView(context, layoutInflater, set);
        layoutInflater.inflate(R.layout.view_material_panel, this);
        Injector.inject(this, this);
    }

    public void setScrollView(final ScrollView scrollView) {
        // passed straight to the material view
        this.materialView.setScrollView(scrollView);
    }

    public UniUbbView getMaterialView() {
        return this.materialView;
    }

    @Override
    public final void setColor(final int colorTheme) {
        // nothing is recoloured until injection has set the container
        if (this.containerMaterial != null) {
            // only direct children are visited; nested ThemeSwitchable views are not reached
            for (int i = 0; i < this.containerMaterial.getChildCount(); ++i) {
                final View child = this.containerMaterial.getChildAt(i);
                if (child instanceof ThemeSwitchable) {
                    ((ThemeSwitchable)child).setColor(colorTheme);
                }
            }
        }
    }
}
