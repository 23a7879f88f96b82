/*
 * Holds the stroke data and StrokeView for one page, identified by the room, keynote, page index
 * and stroke id that newInstance packs into the arguments bundle. onCreate reads these back under
 * the same keys and starts with an empty stroke list. StrokeFragment$1 later replaces that list
 * and passes it to strokeView. The fields are public, so that loader writes them directly.
 */
package com.vallenix.truman.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.base.BaseFragment;
import com.vallenix.truman.data.Stroke;
import com.vallenix.truman.ui.StrokeView;

import java.util.ArrayList;
import java.util.List;

public class StrokeFragment extends BaseFragment
{
    /**
     * The four bundle keys here must match the ones read in onCreate, or the values come back as
     * 0.
     */
    public static StrokeFragment newInstance(final int n, final int n2, final int n3, final long n4) {
        final StrokeFragment strokeFragment = new StrokeFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt("roomId", n);
        arguments.putInt("keynoteId", n2);
        arguments.putInt("pageIndex", n3);
        arguments.putLong("strokeId", n4);
        strokeFragment.setArguments(arguments);
        return strokeFragment;
    }
    
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Without an arguments bundle, as when the fragment is built with the plain constructor,
        // every id stays at its default of 0.
        if (this.getArguments() != null) {
            this.roomId = this.getArguments().getInt("roomId");
            this.keynoteId = this.getArguments().getInt("keynoteId");
            this.pageIndex = this.getArguments().getInt("pageIndex");
            this.strokeId = this.getArguments().getLong("strokeId");
        }
        // The list is created even without arguments, so strokes is non-null from onCreate on,
        // until a load result replaces it.
        this.strokes = new ArrayList<Stroke>();
    }
    
    public int pageIndex;
    public int pageSize;
    
    public StrokeFragment() {
        super();
        this.pageSize = 22;
    }
    
    public int roomId;
    @ViewId(R.id.stroke_view)
    public StrokeView strokeView;
    public List<Stroke> strokes;
    public long strokeId;
    public int keynoteId;
    
    @Override
    protected final View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_stroke, viewGroup, false);
    }
}
