/*
 * Lets the user choose a WAN connection type after login. getWanInfo asks the current router for
 * its WAN settings, and the reply comes to getWanCallback through the handler built in
 * initToolbar. The callback stores the reply in info. Each choice and the skip action forward
 * info, if loaded, to the next screen: the PPPoE form, the static IP form, or Wi-Fi setup. Until a
 * reply succeeds, info is null and the bundles carry only the type, if any.
 */
package com.torrotia.ui.add_device;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;

import com.torrotia.entity.WanInfo;
import com.torrotia.router.RouterGetJsonApi;
import com.torrotia.router.RouterUtils;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;

import lib.router.business.CPEManage;
import lib.router.util.ZCallback;
import lib.router.util.ZNetResult;
import lib.router.util.ZResponse;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class WanSelectViewModel extends ToolbarViewModel {

    /**
     * Passes no "type", unlike the DHCP path.
     */
    public BindingCommand ppoeClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle=new Bundle();
            if (info!=null){
                bundle.putSerializable("info",info);
            }
            startContainerActivity(PPOEFragment.class.getCanonicalName(),bundle);
        }
    });

    public BindingCommand staticIpClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle=new Bundle();
            if (info!=null){
                bundle.putSerializable("info",info);
            }
            startContainerActivity(StaticIpFragment.class.getCanonicalName(),bundle);
        }
    });

    public BindingCommand dhcpClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle=new Bundle();
            if (info!=null){
                bundle.putSerializable("info",info);
            }
            // Type "2" marks the DHCP path for ConfigWifiFragment; the static IP form sends "3".
            bundle.putString("type","2");
            startContainerActivity(ConfigWifiFragment.class.getCanonicalName(),bundle);
        }
    });
    Handler handler;
    public WanSelectViewModel(@NonNull Application application) {
        super(application);
    }

    public void initToolbar(){
        //修改标题颜色
        setLight(true);
        //左边图标
        setLeftIconVisible(View.VISIBLE);
        //设置右边的文字
        setRightTextVisible(View.VISIBLE);
        setRightText("跳过");

        //修改标题
        setTitleText("网络配置");
        // getWanCallback is a field initializer and is already set when this runs; the Handler
        // binds to the calling thread, so the callback runs there.
        handler = new Handler(getWanCallback);
    }

    @Override
    protected void rightTextOnClick() {
        // Skipping opens Wi-Fi setup with no "type" key.
        Bundle bundle=new Bundle();
        if (info!=null){
            bundle.putSerializable("info",info);
        }
        startContainerActivity(ConfigWifiFragment.class.getCanonicalName(),bundle);
    }

    public void getWanInfo(){
        // Needs a current device, which PrepareViewModel's search sets; the reply goes to handler.
        CPEManage.getInstance().getCurrentCPEDeivce()
                .callGetParmMethod(RouterGetJsonApi.getWanInfo(null), handler, 10, false, false);
    }
    /**
     * Null until a reply is fully parsed, and kept unchanged when a later reply fails.
     */
    private WanInfo info;
    private ZCallback getWanCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult resultMsg) {
            // All four checks must pass: a result exists, its type is OK, it has a body, and the
            // body parses as a success. Otherwise only a failure toast is shown.
            if (resultMsg != null
                    && ZNetResult.RESULT_TYPE.RESULT_OK == resultMsg.resultTpe
                    && resultMsg.response != null
                    && ZResponse.parseResponse(resultMsg.response).getResult()) {
                try {
                    // Reads result[0].ParamList; a missing key throws JSONException, which is
                    // logged, leaving info as it was.
                    JSONArray jsonArray = resultMsg.response.getJSONArray("result");
                    JSONArray paramList = jsonArray.getJSONObject(0).getJSONArray("ParamList");

                    // The values are gathered in temp and assigned only at the end, so a failed
                    // parse never leaves info half filled.
                    WanInfo temp=new WanInfo();
                    // Each setter takes the value RouterUtils.getValue finds under that name in
                    // paramList.
                    temp.setErrorDesc(RouterUtils.getValue(paramList,"ErrorDesc"));
                    temp.setGateway(RouterUtils.getValue(paramList,"Gateway"));
                    temp.setIPAddress(RouterUtils.getValue(paramList,"IPAddress"));
                    temp.setPassword(RouterUtils.getValue(paramList,"Password"));
                    temp.setStatus(RouterUtils.getValue(paramList,"Status"));
                    temp.setSubnetMask(RouterUtils.getValue(paramList,"SubnetMask"));
                    temp.setType(RouterUtils.getValue(paramList,"Type"));
                    temp.setUsername(RouterUtils.getValue(paramList,"Username"));
                    temp.setV4Status(RouterUtils.getValue(paramList,"V4Status"));

                    info=temp;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showShort("获取Wan连接失败");
            }
        }
    };
}
