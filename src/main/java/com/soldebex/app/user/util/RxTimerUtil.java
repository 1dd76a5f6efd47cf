package com.soldebex.app.user.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * One timer per instance, delivered on the main thread: timer() fires once after a delay,
 * interval() ticks 0, 1, 2, ... after a first delay. Starting another one stops the running one;
 * cancel() stops it.
 */
public class RxTimerUtil {

    private Disposable mDisposable;

    /**
     * @param milliseconds delay before the single call
     */
    public void timer(long milliseconds, final IRxNext next) {
        // Stops the previous timer first. The instance keeps only one Disposable, and an
        // overwritten one would keep firing.
        cancel();
        mDisposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    // With a null callback the timer still runs but has no effect.
                    if (next != null) next.doNext(number);
                });
    }

    /**
     * @param initialDelay milliseconds before the first tick
     * @param period       milliseconds between ticks
     */
    public void interval(long initialDelay, long period, final IRxNext next) {
        cancel();
        // E.g. interval(0, 1000, next) delivers 0 at once, then 1, 2, ... a second apart.
        mDisposable = Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (next != null) next.doNext(number);
                });
    }

    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Cleared so that repeated cancel() calls do nothing.
        mDisposable = null;
    }

    /**
     * @param from who cancels, for the log
     */
    public void cancel(String from) {
        ILog.p("RxTimerUtil cancel from " + from);
        cancel();
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
