/*
 * Stand-in for MVVMHabit's view binding adapters (me.goldze.mvvmhabit), written for this project
 * from how the generated binding classes call them: click (with a throttle flag), long click and
 * focus change on any View run a BindingCommand.
 */
package me.goldze.mvvmhabit.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {
    /**
     * With throttling on, clicks closer together than this are dropped.
     */
    private static final long CLICK_INTERVAL_MS = 1000;

    /**
     * Runs the command on each click; with isThrottleFirst, only the first click of a burst.
     */
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last = -CLICK_INTERVAL_MS;

            @Override
            public void onClick(View v) {
                if (isThrottleFirst) {
                    long now = SystemClock.uptimeMillis();
                    if (now - last < CLICK_INTERVAL_MS) {
                        return;
                    }
                    last = now;
                }
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            }
        });
    }

    /**
     * Runs the command on a long click and consumes it.
     */
    public static void onLongClickCommand(View view, final BindingCommand clickCommand) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickCommand != null) {
                    clickCommand.execute();
                }
                return true;
            }
        });
    }

    /**
     * Runs the command with the new focus state whenever the view gains or loses focus.
     */
    public static void onFocusChangeCommand(View view, final BindingCommand<Boolean> onFocusChangeCommand) {
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onFocusChangeCommand != null) {
                    onFocusChangeCommand.execute(hasFocus);
                }
            }
        });
    }
}
