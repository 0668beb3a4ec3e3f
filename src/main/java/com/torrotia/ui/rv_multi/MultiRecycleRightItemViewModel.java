/*
 * Item view model for a right-style text row, built the same way as the left one. It holds its
 * text in an observable field, and clicking it reports the row's live position in the parent list.
 */
package com.torrotia.ui.rv_multi;

import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class MultiRecycleRightItemViewModel extends MultiItemViewModel<MultiRecycleViewModel>{
    public MultiRecycleRightItemViewModel(@NonNull MultiRecycleViewModel viewModel, String text) {
        super(viewModel);
        this.text.set(text);
    }

    public ObservableField<String> text = new ObservableField<>("");

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The position is looked up on every click rather than stored. A row that was moved or
            // removed therefore reports its current index, or -1.
            ToastUtils.showShort("position："+viewModel.observableList.indexOf(MultiRecycleRightItemViewModel.this));
        }
    });

}
