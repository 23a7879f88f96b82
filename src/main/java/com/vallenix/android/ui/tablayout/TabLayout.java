package com.vallenix.android.ui.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Material's TabLayout under the shrunk names the callers use. Two sets are in use: tabs as
 * {@link f} with listener {@link b} (added through {@link #a(b)}), and tabs as {@link g} with
 * listener {@link d} (added through {@link #g(d)}; {@link #z(int)} gives the tab at an index).
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A tab: c() its position, h() its view. */
    public static class f {
        private final Tab tab;

        f(Tab tab) {
            this.tab = tab;
        }

        public int c() {
            return tab.getPosition();
        }

        public View h() {
            return tab.view;
        }
    }

    /** A tab: d() its position, b() its custom view, l(View) sets it, e() its view. */
    public static class g {
        private final Tab tab;

        g(Tab tab) {
            this.tab = tab;
        }

        public View b() {
            return tab.getCustomView();
        }

        public int d() {
            return tab.getPosition();
        }

        public View e() {
            return tab.view;
        }

        public g l(View view) {
            tab.setCustomView(view);
            return this;
        }
    }

    /** Listener on f tabs: a selected, b unselected, c reselected. */
    public interface b {
        void a(f tab);

        void b(f tab);

        void c(f tab);
    }

    /** Listener on g tabs: a unselected, b selected, c reselected. */
    public interface d {
        void a(g tab);

        void b(g tab);

        void c(g tab);
    }

    public void a(final b listener) {
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                listener.a(new f(tab));
            }

            @Override
            public void onTabUnselected(Tab tab) {
                listener.b(new f(tab));
            }

            @Override
            public void onTabReselected(Tab tab) {
                listener.c(new f(tab));
            }
        });
    }

    public void g(final d listener) {
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                listener.b(new g(tab));
            }

            @Override
            public void onTabUnselected(Tab tab) {
                listener.a(new g(tab));
            }

            @Override
            public void onTabReselected(Tab tab) {
                listener.c(new g(tab));
            }
        });
    }

    /** The tab at index, or null when there is none. */
    public g z(int index) {
        Tab tab = getTabAt(index);
        return tab == null ? null : new g(tab);
    }
}
