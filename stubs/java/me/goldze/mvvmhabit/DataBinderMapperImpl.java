/*
 * Stand-in for the data-binding mapper the MVVMHabit library (me.goldze.mvvmhabit) ships, written
 * for this project: the app's generated mapper (com.zy.irouter.DataBinderMapperImpl) lists it as a
 * dependency. This stand-in holds no bound layouts, so it maps nothing and the app's own mapper
 * answers for every layout.
 */
package me.goldze.mvvmhabit;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
