/*
 * A callback that receives a refresh layout together with its old and new RefreshState.
 */
package unnamed;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public  interface RefreshStateListener {

    /**
     * 刷新状态改变了
     */
     void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) ;

}
