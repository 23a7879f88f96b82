package unnamed;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;

/** Runtime permissions as an observable; hands on to {@link PermissionRequest}. */
public class RxPermissions {

    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Asks for the permissions not yet granted; emits once whether all are granted. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> PermissionRequest.with(fragment).permissions(permissions)
                .start(granted -> {
                    emitter.onNext(granted);
                    emitter.onComplete();
                }));
    }
}
