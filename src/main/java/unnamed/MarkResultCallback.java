package unnamed;

import com.vallenix.android.module.video.play.page.common.mark.MarkViewModel;

/**
 * Tells the user how setting a mark went.
 */
public class MarkResultCallback {

    /** The menu the mark was set from; null for marks set elsewhere. */
    public final RightMenuPresenter.Listener menu;

    public MarkResultCallback(RightMenuPresenter.Listener menu) {
        this.menu = menu;
    }

    public void onSuccess(MarkViewModel.Mark mark) {
        ToastUtils2.show("标记成功");
    }

    public void onFailed(String message) {
        ToastUtils2.show(message == null || message.isEmpty() ? "标记失败" : message);
    }
}
