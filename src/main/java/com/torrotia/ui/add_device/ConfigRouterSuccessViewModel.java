/*
 * Handles the step after router configuration succeeds. bindClick binds the current device through
 * CPEManage using AppApplication.accessToken, and startClick goes straight to the router main
 * screen. The bind result arrives through a listener and is passed on to handler, which
 * initToolbar creates, so initToolbar must run before bindClick fires. On success MainActivity
 * opens and this screen closes. On failure the response's error code picks a toast, and code
 * -32009 triggers a LAN login followed by a new bind attempt.
 */
package com.torrotia.ui.add_device;

import android.app.Application;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.torrotia.app.AppApplication;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.ui.main.MainActivity;
import com.torrotia.ui.router.MainRouterActivity;

import lib.router.business.CPEDevice;
import lib.router.business.CPEManage;
import lib.router.util.ZNetResult;
import lib.router.util.ZResponse;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.ToastUtils;

import org.json.JSONException;

public class ConfigRouterSuccessViewModel extends ToolbarViewModel {

    public BindingCommand bindClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The progress dialog stays up until a branch below dismisses it. Every outcome either
            // dismisses it or starts another bind, which shows it again.
            showDialog("正在绑定...");
            CPEManage.getInstance().getCurrentCPEDeivce().bind(new CPEDevice.BindResultListener() {
                @Override
                public void onBindResult(CPEDevice cpeDevice, ZNetResult zResult) {
                    // All UI work for the result is posted to handler, which the no-argument
                    // Handler constructor binds to the looper of the thread that ran initToolbar.
                    // If initToolbar has not run, handler is null here.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Success needs all four checks to pass: a result, type RESULT_OK, a
                            // response body, and a parsed response whose result is true. Anything
                            // else goes to the failure branch.
                            if (zResult != null && ZNetResult.RESULT_TYPE.RESULT_OK == zResult.resultTpe && zResult.response != null && ZResponse.parseResponse(zResult.response).getResult()) {
                                //绑定成功，跳转到首页面
                                dismissDialog();
                                startActivity(MainActivity.class);
                                finish();
                            } else {
                                //绑定失败
                                if (zResult != null&&zResult.response != null) {
                                    // errorCode stays 0 when the response has no "error" object or
                                    // no "code" in it. For example, a response of {"result":false}
                                    // throws inside the try, keeps 0 and ends in the generic retry
                                    // toast.
                                    int errorCode=0;
                                    try {
                                        errorCode=zResult.response.getJSONObject("error").getInt("code");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // -32018 shows the already-bound toast and -32098 shows the
                                    // server-connection toast. In both cases the dialog is
                                    // dismissed first.
                                    if (errorCode == -32018) {
                                        dismissDialog();
                                        ToastUtils.showShort("设备已被绑定");
                                    }else if(errorCode == -32098){
                                        dismissDialog();
                                        ToastUtils.showShort("连接服务器异常");
                                    }else if(errorCode==-32009){
                                        // On this path the dialog stays shown while inLogin runs.
                                        // A resultCode of 1 runs bindClick again from the start,
                                        // which sends a new bind. Any other code posts the
                                        // dismissal and the retry toast through handler.
                                        CPEManage.getInstance().getCurrentCPEDeivce().inLogin(new CPEManage.LanLoginListener() {
                                            @Override
                                            public void onLanLoginListener(int resultCode) {
                                                //未登录重登录
                                                if(resultCode==1){
                                                    bindClick.execute();
                                                } else {
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dismissDialog();
                                                            ToastUtils.showShort("绑定失败，请重试");
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    } else {
                                        dismissDialog();
                                        ToastUtils.showShort("绑定失败，请重试");
                                    }
                                } else {
                                    dismissDialog();
                                    ToastUtils.showShort("绑定失败，请重试");
                                }
                            }
                        }
                    });
                }
            }, AppApplication.accessToken);
        }
    });

    /**
     * Leaves the flow without binding: it opens MainRouterActivity and finishes the current
     * screen.
     */
    public BindingCommand startClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(MainRouterActivity.class);
            finish();
        }
    });


    /**
     * Created in initToolbar rather than in the constructor; the bind result handling posts
     * through it.
     */
    Handler handler;

    public ConfigRouterSuccessViewModel(@NonNull Application application) {
        super(application);

    }

    public void initToolbar() {
        setLight(true);
        setLeftIconVisible(0);
        setTitleText("网络配置");
        handler = new Handler();
    }
}
