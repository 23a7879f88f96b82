/*
 * Sends a forward-post request to /post/forward through AsyncRunner and publishes its progress and
 * result through a single LiveData.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.post.forward.ForwardPostRequest;

public class ForwardPostViewModel extends ViewModel {

    public MutableLiveData<ResultHolder> resultLiveData = new MutableLiveData<>();

    public void forwardPost(ForwardPostRequest request) {
        // setValue must run on the main thread, so forwardPost must be called there;
        // ResultHolder(0) is published before the request starts, and ResultSubscriber then writes
        // the outcome into the same LiveData.
        resultLiveData.setValue(new ResultHolder(0));
        AsyncRunner.create(() -> {
            return (Post) AsyncRunner.post(ApiPaths.url("/post/forward"), JsonMapper.toJson(request), Post.class);
        })
                .subscribe(new ResultSubscriber<Post>(resultLiveData));
    }

    public LiveData<ResultHolder> getForwardResult() {
        return resultLiveData;
    }
}
