/*
 * Holds the text for one ViewPager page. When the page's click command fires, it pushes that text
 * into the parent ViewPagerViewModel's itemClickEvent so the parent can react.
 */
package com.torrotia.ui.viewpager.vm;

import android.support.annotation.NonNull;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewPagerItemViewModel extends ItemViewModel<ViewPagerViewModel> {

    public String text;
    //封装一个绑定命令
    public BindingCommand onItemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //点击item发送事件
            viewModel.itemClickEvent.setValue(text);

        }
    });
    public ViewPagerItemViewModel(@NonNull ViewPagerViewModel viewModel, String text) {
        // The parent passed here is the view model whose itemClickEvent the click command writes
        // to later.
        super(viewModel);
        this.text = text;
    }
}
