/*
 * Stand-in for MVVMHabit's SingleLiveEvent (me.goldze.mvvmhabit), written for this project from
 * how its callers use it: a LiveData for one-shot UI events (open a dialog, switch a password
 * field), delivered once per setValue rather than again on every re-subscription.
 */
package me.goldze.mvvmhabit.bus.event;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each setValue marks the event pending; the first active observer to see it clears the mark, so
 * an observer that starts or restarts later does not get an old event again. With several
 * observers only one of them gets each event.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        pending.set(true);
        super.setValue(t);
    }

    /**
     * Fires the event with no value, for events whose value means nothing.
     */
    @MainThread
    public void call() {
        setValue(null);
    }
}
