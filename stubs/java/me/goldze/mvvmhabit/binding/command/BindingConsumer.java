/*
 * Stand-in for MVVMHabit's BindingConsumer (me.goldze.mvvmhabit), written for this project from
 * how its callers use it: the one-argument body of a BindingCommand.
 */
package me.goldze.mvvmhabit.binding.command;

public interface BindingConsumer<T> {
    void call(T t);
}
