package unnamed;

import com.vallenix.android.common.activity.FbActivity;

/** Tells a lesson's chat who watches: the user signed in. */
public class MicStateListener implements BaseChatView.StudentIdGetter {

    public MicStateListener(FbActivity activity) {
    }

    @Override
    public int getStudentId() {
        return UserManager.getInstance().getUserId();
    }
}
