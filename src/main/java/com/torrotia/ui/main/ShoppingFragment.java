/*
 * Shows a web page in the bound WebView. initData enables JavaScript, lets scripts open windows,
 * and then loads the address held in web_url. The layout is bound under BR.viewMode.
 */
package com.torrotia.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.ShoppingFragmentBinding;

public class ShoppingFragment extends MyBaseFragment<ShoppingFragmentBinding, ShoppingViewModel> {


    @Override
    public void initData() {
        WebSettings settings = binding.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // Lets page scripts open new windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webview.loadUrl(web_url);
    }

    /**
     * A field initializer, so it is set when the fragment is constructed, before initData reads
     * it.
     */
    String web_url="https://www.baidu.com/";

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.shopping_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewMode;
    }
}
