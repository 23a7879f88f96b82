package unnamed;

import com.vallenix.android.module.video.play.page.common.mark.MarkViewModel;

/** Tells the user whether the note mark they wrote was saved. */
public class MarkSubmitCallback implements MarkViewModel.Callback {

    /** The menu that asked for the mark. */
    public final Object owner;

    public MarkSubmitCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success) {
        ToastHelper.show(success ? "标记成功" : "标记失败");
    }
}
