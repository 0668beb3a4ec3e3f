/*
 * Stand-in for MVVMHabit's MultiItemViewModel (me.goldze.mvvmhabit), written for this project from
 * how its callers use it: the common element type of a list whose rows use different layouts.
 */
package me.goldze.mvvmhabit.base;

import android.support.annotation.NonNull;

/**
 * Row model of a list that mixes row types. Each subclass is one row type; the list picks the
 * layout from the row's class.
 */
public class MultiItemViewModel<VM extends BaseViewModel> extends ItemViewModel<VM> {

    public MultiItemViewModel(@NonNull VM viewModel) {
        super(viewModel);
    }
}
