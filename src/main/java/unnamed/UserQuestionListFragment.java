/*
 * Backs a user's question list: the base list view model gets its API path from getApiPath, and
 * Factory lets ViewModelProvider build the model with a given uid.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class UserQuestionListFragment extends BaseQuestionListViewModel {

    public UserQuestionListFragment(long uid) {
        super(uid);
    }

    @Override
    public String getApiPath() {
        return "/qa/user/question/list";
    }

    public static class Factory implements ViewModelProvider.Factory {
        public final long uid;

        public Factory(long uid) {
            this.uid = uid;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> cls) {
            // The requested class is not checked; this cast returns a UserQuestionListFragment for
            // any class asked for.
            return (T) new UserQuestionListFragment(uid);
        }
    }
}
