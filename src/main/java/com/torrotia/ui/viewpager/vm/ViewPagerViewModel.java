/*
 * Creates PAGE_COUNT page view models in the constructor, each given this view model and its own
 * text, 第1个页面 to 第3个页面. The adapter binds every page to item_viewpager under variable 3
 * (BR.viewModel). Titles are computed from the position alone, and a page change shows a toast
 * with the new page's number.
 */
package com.torrotia.ui.viewpager.vm;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.zy.irouter.R;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * ViewPager 页面: a few pages, each titled and showing its own text; tapping a page sends its text
 * through itemClickEvent.
 */
public class ViewPagerViewModel extends BaseViewModel {
    /**
     * Sets both the number of pages and the range of the titles, 条目1 to 条目3.
     */
    private static final int PAGE_COUNT = 3;

    public SingleLiveEvent<String> itemClickEvent = new SingleLiveEvent<>();
    //给ViewPager添加ObservableList
    public ObservableList<ViewPagerItemViewModel> items = new ObservableArrayList<>();
    //给ViewPager添加ItemBinding
    public ItemBinding<ViewPagerItemViewModel> itemBinding = ItemBinding.of(3, R.layout.item_viewpager);
    //给ViewPager添加PageTitle
    public final BindingViewPagerAdapter.PageTitles<ViewPagerItemViewModel> pageTitles = new BindingViewPagerAdapter.PageTitles<ViewPagerItemViewModel>() {
        @Override
        public CharSequence getPageTitle(int position, ViewPagerItemViewModel item) {
            // The title ignores the item: position 0 gives 条目1, so a page's title follows its
            // position, not its text.
            return "条目" + (position + 1);
        }
    };
    //ViewPager切换监听
    public BindingCommand<Integer> onPageSelectedCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer index) {
            // index is zero-based, so selecting the first page shows ViewPager切换：1.
            ToastUtils.showShort("ViewPager切换：" + (index + 1));
        }
    });

    public ViewPagerViewModel(@NonNull Application application) {
        super(application);
        for (int i = 0; i < PAGE_COUNT; i++) {
            // Each page gets this view model so that it can reach shared members such as
            // itemClickEvent.
            items.add(new ViewPagerItemViewModel(this, "第" + (i + 1) + "个页面"));
        }
    }
}
