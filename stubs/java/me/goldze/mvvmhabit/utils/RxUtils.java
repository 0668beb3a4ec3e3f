/*
 * Stand-in for MVVMHabit's RxUtils (me.goldze.mvvmhabit), written for this project from how its
 * callers use it: the two transformers every cloud call composes (work on the io scheduler with
 * results on the main thread; network errors turned into readable ones).
 */
package me.goldze.mvvmhabit.utils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

public final class RxUtils {

    private RxUtils() {
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Replaces an HTTP status, timeout or unreachable-server error with an exception whose message
     * says which it was (the original error is its cause); other errors pass unchanged.
     */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                    @Override
                    public ObservableSource<? extends T> apply(Throwable throwable) {
                        return Observable.error(readable(throwable));
                    }
                });
            }
        };
    }

    private static Throwable readable(Throwable e) {
        if (e instanceof HttpException) {
            return new Exception("服务器错误 " + ((HttpException) e).code(), e);
        }
        if (e instanceof SocketTimeoutException) {
            return new Exception("连接超时", e);
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new Exception("连接服务器失败", e);
        }
        return e;
    }
}
