package armadillo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one API call. Built with a callback it hands the reply and the error on to it;
 * built without one, the caller overrides onNext and onError.
 */
public class SimpleObserver implements Observer<Object> {

    public ResultCallback callback;

    public SimpleObserver() {
    }

    public SimpleObserver(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
        callback.onSuccess(o);
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public void onComplete() {
    }
}
