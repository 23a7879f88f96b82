package unnamed;

import com.vallenix.android.module.video.play.page.common.mark.MarkViewModel;

/**
 * Tells the user whether a mark was saved.
 */
public class MarkResultCallback implements MarkViewModel.Callback {

    /** The menu the mark was set from. */
    public final RightMenuPresenter.Listener menu;

    public MarkResultCallback(RightMenuPresenter.Listener menu) {
        this.menu = menu;
    }

    @Override
    public void onResult(boolean success) {
        ToastUtils2.show(success ? "标记成功" : "标记失败");
    }
}
