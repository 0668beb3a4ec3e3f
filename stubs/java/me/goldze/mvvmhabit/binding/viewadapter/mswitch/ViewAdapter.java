/*
 * Stand-in for MVVMHabit's Switch binding adapters (me.goldze.mvvmhabit), written for this project
 * from how the generated binding classes call them: set a Switch's state, and run a command with
 * the new state when it changes.
 */
package me.goldze.mvvmhabit.binding.viewadapter.mswitch;

import android.widget.CompoundButton;
import android.widget.Switch;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {

    public static void setSwitchState(Switch mSwitch, boolean isChecked) {
        mSwitch.setChecked(isChecked);
    }

    /**
     * Runs the command with the new checked state on every change, the user's or the binding's.
     */
    public static void onCheckedChangeCommand(Switch mSwitch, final BindingCommand<Boolean> changeListener) {
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (changeListener != null) {
                    changeListener.execute(isChecked);
                }
            }
        });
    }
}
