/*
 * Stand-in for MVVMHabit's BindingAction (me.goldze.mvvmhabit), written for this project from how
 * its callers use it: the no-argument body of a BindingCommand.
 */
package me.goldze.mvvmhabit.binding.command;

public interface BindingAction {
    void call();
}
