/*
 * Item view model for a left-style text row in MultiRecycleViewModel's list. The text is stored in
 * an observable field at construction. A click toasts the row's current index in the parent's
 * observableList.
 */
package com.torrotia.ui.rv_multi;

import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class MultiRecycleLeftItemViewModel extends MultiItemViewModel<MultiRecycleViewModel>{
    public MultiRecycleLeftItemViewModel(@NonNull MultiRecycleViewModel viewModel, String text) {
        super(viewModel);
        this.text.set(text);
    }

    /**
     * Java runs field initializers before the rest of the constructor body, so the constructor's
     * set call replaces this empty default.
     */
    public ObservableField<String> text = new ObservableField<>("");

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // indexOf runs at click time, so the position reflects any earlier inserts or
            // removals. It returns -1 if the row is no longer in the list.
            ToastUtils.showShort("position："+viewModel.observableList.indexOf(MultiRecycleLeftItemViewModel.this));
        }
    });


}
