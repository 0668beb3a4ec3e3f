/*
 * Hosts two bottom tabs, a device list and a personal page, as fragments in one frame layout.
 * Switching tabs hides every fragment and then adds or shows the chosen one. initData builds the
 * fragment list, shows tab 0, then builds the tab bar whose selection drives the switch. Back must
 * be pressed twice within two seconds to finish the activity.
 */
package com.torrotia.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;

import com.torrotia.ui.base.activity.MyBaseActivity;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.ActivityMainBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.ToastUtils;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class MainActivity extends MyBaseActivity<ActivityMainBinding, MainViewModel> {
    /**
     * List index, fragment tag and tab index agree: 0 is the device list and 1 the personal page.
     */
    private List<MyBaseFragment> fragmentList;
    /**
     * Time of the last first back press; it starts at 0, so the first press always shows the hint.
     */
    private long exitTime;

    @Override
    public void initData() {
        super.initData();
        initFragment();
        initBottomPageView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initFragment(){
        fragmentList = new ArrayList<>();
        fragmentList.add(new DeviceFragment());
        fragmentList.add(new MineFragment());

        // Shows the device list first.
        commitAllowingStateLoss(0);
    }

    /**
     * 当要切换fragment的时候commit
     */
    private void commitAllowingStateLoss(int position) {
        hideAllFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Fragments are tagged with their position as a string, for example "1".
        MyBaseFragment fragment = (MyBaseFragment) getSupportFragmentManager().findFragmentByTag("" + position);
        if (fragment == null) {
            ft.add(R.id.frameLayout, fragmentList.get(position), "" + position);
        } else{
            // Hide and show do not run lifecycle callbacks, so initParam and onResume are called
            // by hand on a fragment shown again.
            fragment.initParam();
            fragment.onResume();
            ft.show(fragment);
        }
        // The commit is allowed even after state is saved, at the cost of possibly losing that
        // state.
        ft.commitAllowingStateLoss();//提交切换到某一个Fragment
    }

    /**
     * 隐藏所有fragment
     */
    private void hideAllFragment() {
        // The hide runs in its own transaction, committed before the show transaction starts.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            MyBaseFragment fragment = (MyBaseFragment) getSupportFragmentManager().findFragmentByTag("" + i);
            if (fragment != null) {
                // onStop is called by hand to match the onResume given to a shown fragment.
                fragment.onStop();
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 底部pager标签
     */
    private void initBottomPageView() {
        //底部导航栏
        binding.pagerBottomTab.material()
                .addItem(R.mipmap.nav_1_grey, R.mipmap.nav_1_blue, "设备", ContextCompat.getColor(this, R.color.colorPrimary))
                .addItem(R.mipmap.nav_3_grey, R.mipmap.nav_3_blue, "我的", ContextCompat.getColor(this, R.color.colorPrimary))
                .setDefaultColor(ContextCompat.getColor(this, R.color.textColorVice))//默认灰色
                .build()
                .addTabItemSelectedListener(new OnTabItemSelectedListener() {
                    @Override
                    public void onSelected(int index, int old) {
                        // index matches the list position because the tab items are added in the
                        // same order as the fragments.
                        commitAllowingStateLoss(index);
                    }
                    @Override
                    public void onRepeat(int index) {
                    }
                });

    }

    private String mJDMall="com.jingdong.app.mall";
    private String JDShopId="10289870";
    private String jdAppStr_shop="openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"jshopMain\",\"shopId\":\""+JDShopId+"\",\"sourceType\":\"M_sourceFrom\",\"sourceValue\":\"dp\"}";

    private String jdWebStr_shop="http://shop.m.jd.com/?shopId="+JDShopId;

    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, so later getIntent calls return it instead of the launch intent.
        setIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Example: a press at t shows the hint, and a second press at t+1500 ms
                    // finishes; a second press at t+2500 ms shows the hint again and restarts the
                    // window.
                    if ((System.currentTimeMillis() - exitTime) > 2000) {
                        ToastUtils.showShort("再按一次后退键退出程序");
                        exitTime = System.currentTimeMillis();
                    } else {
                        finish();
                    }
                }
                // Returns true for both the down and up events of back, so the default back
                // handling never runs.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
