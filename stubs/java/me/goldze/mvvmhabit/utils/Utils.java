/*
 * Part of the MVVMHabit stand-in (me.goldze.mvvmhabit), written for this project: keeps the
 * application context for the static helpers (ToastUtils). BaseViewModel and BaseActivity hand it
 * in, so it is set once the first screen or view model exists.
 */
package me.goldze.mvvmhabit.utils;

import android.content.Context;

public final class Utils {
    private static volatile Context context;

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Utils.init has not been called");
        }
        return context;
    }
}
