/*
 * Plugs into Retrofit as a call adapter factory. For a parameterized return type that is RxJava's
 * Observable or the app's Observable, it asks RxJava 2's factory for the adapter of an
 * io.reactivex.Observable of the same item type. It then wraps that adapter so each call is
 * subscribed on one scheduler and observed on the other, and the app's type is wrapped once more.
 * Any other return type gets null, so Retrofit moves on to its next factory.
 */
package unnamed;

import io.reactivex.Scheduler;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Lets a Retrofit service method return RxJava's {@link io.reactivex.Observable} or the app's {@link Observable}: the call runs
 * on the first scheduler and is delivered on the second.
 */
public final class SchedulingCallAdapterFactory extends CallAdapter.Factory {

    private final Scheduler subscribeOn;
    private final Scheduler observeOn;
    private final CallAdapter.Factory rx = RxJava2CallAdapterFactory.create();

    public SchedulingCallAdapterFactory(Scheduler subscribeOn, Scheduler observeOn) {
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final Class<?> raw = getRawType(returnType);
        // A raw Observable with no type argument also gets null here, which leaves it to other
        // factories.
        if ((raw != Observable.class && raw != io.reactivex.Observable.class) || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        final Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
        // The app's type is rewritten as RxJava's, so RxJava's factory can build the adapter that
        // supplies the response type.
        Type rxType = observableOf(item);
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> adapter =
                (CallAdapter<Object, Object>) rx.get(rxType, annotations, retrofit);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object adapt(Call<Object> call) {
                io.reactivex.Observable<Object> observable = ((io.reactivex.Observable<Object>) adapter.adapt(call))
                        .subscribeOn(subscribeOn).observeOn(observeOn);
                // A method declared with the app's Observable gets Observable.wrap of the
                // scheduled stream. One declared with RxJava's Observable gets the stream itself.
                return raw == io.reactivex.Observable.class ? observable : Observable.wrap(observable);
            }
        };
    }

    /** RxJava's Observable of the item type, whose call adapter this one (and ApiServiceFactory's) wraps. */
    static Type observableOf(final Type item) {
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{item};
            }

            @Override
            public Type getRawType() {
                return io.reactivex.Observable.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }
}
