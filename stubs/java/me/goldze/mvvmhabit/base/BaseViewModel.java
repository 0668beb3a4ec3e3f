/*
 * Stand-in for MVVMHabit's BaseViewModel (me.goldze.mvvmhabit), written for this project from how
 * its callers use it: an AndroidViewModel that holds a model, asks the screen showing it to open
 * or close a progress dialog, start activities and finish, and ties its Rx subscriptions to its
 * own life (it is the Consumer<Disposable> of doOnSubscribe).
 */
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.Utils;

/**
 * The UI requests travel as one-shot events that BaseActivity or BaseFragment observes, so they
 * reach whichever screen shows this view model. A request made off the main thread is posted to
 * it, keeping the order in which requests were made.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements Consumer<Disposable> {
    protected M model;
    private final UIChangeLiveData uc = new UIChangeLiveData();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
        Utils.init(application);
    }

    /**
     * Asks the screen to show its progress dialog with this text.
     */
    public void showDialog(String title) {
        send(uc.showDialogEvent, title);
    }

    public void dismissDialog() {
        send(uc.dismissDialogEvent, null);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    /**
     * The bundle becomes the started activity's intent extras.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        send(uc.startActivityEvent, new ActivityRequest(clz, bundle));
    }

    /**
     * Opens ContainerActivity showing the fragment with this canonical class name.
     */
    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    /**
     * The bundle becomes the fragment's arguments.
     */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        send(uc.startContainerActivityEvent, new ContainerRequest(canonicalName, bundle));
    }

    /**
     * Closes the screen's activity; for a fragment that is the activity holding it.
     */
    public void finish() {
        send(uc.finishEvent, null);
    }

    /**
     * Called when the screen showing this view model is destroyed.
     */
    public void onDestroy() {
    }

    /**
     * doOnSubscribe(this) hands each subscription here; all are disposed when the view model is
     * cleared, so no reply arrives after its screen is gone.
     */
    @Override
    public void accept(Disposable disposable) throws Exception {
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    UIChangeLiveData getUC() {
        return uc;
    }

    private <T> void send(final SingleLiveEvent<T> event, final T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.setValue(value);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    event.setValue(value);
                }
            });
        }
    }

    static final class UIChangeLiveData {
        final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<ActivityRequest> startActivityEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<ContainerRequest> startContainerActivityEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    }

    static final class ActivityRequest {
        final Class<?> clz;
        final Bundle bundle;

        ActivityRequest(Class<?> clz, Bundle bundle) {
            this.clz = clz;
            this.bundle = bundle;
        }
    }

    static final class ContainerRequest {
        final String canonicalName;
        final Bundle bundle;

        ContainerRequest(String canonicalName, Bundle bundle) {
            this.canonicalName = canonicalName;
            this.bundle = bundle;
        }
    }
}
