/*
 * A recycler adapter for RouterInfo rows whose binding step only defers to the base class. The
 * base class puts the item on the row binding under the given variable id.
 */
package com.torrotia.ui.main.adapter;

import android.databinding.ViewDataBinding;

import com.torrotia.entity.RouterInfo;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class DevicesAdapter extends BindingRecyclerViewAdapter<RouterInfo> {
    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, RouterInfo item) {
        super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
    }
}
