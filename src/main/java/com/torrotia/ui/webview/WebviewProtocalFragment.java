/*
 * Shows the user agreement page in the bound WebView and sets its toolbar title. The code is the
 * same as WebviewFragment apart from the URL and the title, and both use the same layout and view
 * model.
 */
package com.torrotia.ui.webview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.WebviewFragmentBinding;

public class WebviewProtocalFragment extends MyBaseFragment<WebviewFragmentBinding,WebviewViewModel> {
    /**
     * Loaded once, in initData.
     */
    String web_url = "https://privacy.example/protocol.html";

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.webview_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        viewModel.initToolbar("i路由用户协议");
        WebSettings settings = binding.webview.getSettings();
        // The settings are changed before loadUrl, so the page's scripts can run on the first
        // load.
        settings.setJavaScriptEnabled(true);
        //调用让你的webView 支持调用 window.open的方法
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webview.loadUrl(web_url);
    }
}
