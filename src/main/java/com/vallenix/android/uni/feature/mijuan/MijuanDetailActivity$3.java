/*
 * Title bar delegate whose right-click handler is empty. It keeps no reference to the activity.
 */
package com.vallenix.android.uni.feature.mijuan;

import com.vallenix.android.uni.ui.bar.BackAndFinishBar;

final class MijuanDetailActivity$3 extends BackAndFinishBar.Delegate {
    MijuanDetailActivity$3(MijuanDetailActivity activity) {
    }

    @Override
    public final void onRightClick() {
    }
}
