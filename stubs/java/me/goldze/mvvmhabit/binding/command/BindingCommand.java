/*
 * Stand-in for MVVMHabit's BindingCommand (me.goldze.mvvmhabit), written for this project from how
 * its callers use it: a view model command that the binding adapters run on a view event.
 */
package me.goldze.mvvmhabit.binding.command;

/**
 * Wraps either a BindingAction, run by execute(), or a BindingConsumer, run by execute(T) with the
 * event's value (a focus or checked state, a page index). Each form runs only what it was built
 * with, so execute() on a consumer command and execute(T) on an action command do nothing.
 */
public class BindingCommand<T> {
    private BindingAction execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        this.consumer = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
