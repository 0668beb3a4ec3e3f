/*
 * Stand-in for MVVMHabit's ItemViewModel (me.goldze.mvvmhabit), written for this project from how
 * its callers use it: a list row's model that keeps the view model of the list it belongs to.
 */
package me.goldze.mvvmhabit.base;

import android.support.annotation.NonNull;

/**
 * Row model of a bound list. The owning view model is set before the subclass's field
 * initialisers run, so they may read it.
 */
public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
