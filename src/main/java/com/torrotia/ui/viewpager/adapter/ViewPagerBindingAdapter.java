/*
 * Shows a list of ViewPagerItemViewModel items as ViewPager pages through data binding. The base
 * adapter inflates and binds each page. This subclass hooks into the binding and page-removal
 * steps and hands both straight back to the base class.
 */
package com.torrotia.ui.viewpager.adapter;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.torrotia.ui.viewpager.vm.ViewPagerItemViewModel;
import com.zy.irouter.databinding.ItemViewpagerBinding;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;

public class ViewPagerBindingAdapter extends BindingViewPagerAdapter<ViewPagerItemViewModel> {

    /**
     * 重写 :如果对现阶段加载的布局不满意，可以自己重写该方法，自己来决定如何加载布局或者数据
     * @param viewHolder
     * @param variableId
     * @param layoutRes
     * @param position
     * @param item
     */
    @Override
    public void onBindBinding(ViewDataBinding viewHolder, int variableId, int layoutRes, int position, ViewPagerItemViewModel item) {
        super.onBindBinding(viewHolder, variableId, layoutRes, position, item);
        // The cast requires every page to be bound with the ItemViewpagerBinding layout; a binding
        // of any other layout type throws ClassCastException here.
        ItemViewpagerBinding binding = (ItemViewpagerBinding) viewHolder;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        super.destroyItem(container, position, object);
    }
}
