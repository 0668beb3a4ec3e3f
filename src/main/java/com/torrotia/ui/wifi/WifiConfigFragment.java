/*
 * Binds a Wi-Fi settings screen to its view model and turns the view model's dialog events into
 * bottom-aligned pickers and a confirmation prompt. initContentView and initVariableId supply the
 * layout and binding variable ids, initData installs the toolbar and asks the view model to set up
 * and load, and initViewObservable subscribes to five view-model events. Four events open pickers
 * for encryption mode and signal power on the 2.4G and 5G bands. Each choice writes a display
 * label into an observable string and a code string into the object held by wifiInfoObservable, so
 * screen text and stored value change together. The fifth event asks the user to confirm before
 * the view model's setWifi receives the JSONArray carried by that event.
 */
package com.torrotia.ui.wifi;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrotia.dialog.AlignBottomDialog;
import com.torrotia.dialog.DialogUtil;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.WifiConfigFragmentBinding;

import org.json.JSONArray;

/**
 * The generic arguments give the data-binding class for wifi_config_fragment and the view model
 * type; the binding and viewModel fields used below are typed by them.
 */
public class WifiConfigFragment extends MyBaseFragment<WifiConfigFragmentBinding, WifiConfigViewModel> {

    /**
     * Casts the host activity to AppCompatActivity to install the toolbar from the included
     * layout, so hosting this fragment in any other activity type throws ClassCastException; only
     * then are the view model's toolbar setup and data load started.
     */
    @Override
    public void initData() {

        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar();
        viewModel.initData();
    }

    /**
     * Returns the layout resource whose generated binding class is WifiConfigFragmentBinding,
     * matching the first generic argument.
     */
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.wifi_config_fragment;
    }

    /**
     * Returns the generated id of the layout's viewModel variable.
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Each observe(this, ...) call ties its observer to this fragment's lifecycle, so the
     * observers are dropped with the fragment and need no manual removal.
     */
    @Override
    public void initViewObservable() {

        viewModel.wifi2GModeDia.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {

                // Only a true value opens a picker; false is ignored. A new dialog is built on
                // every true event, so each listener below captures its own dialog instance
                // through the final local.
                if (aBoolean) {
                    // All listeners are attached to the inflated content view before show, so
                    // every option works from the first frame.
                    final AlignBottomDialog encryptDialog = new AlignBottomDialog(getActivity(), R.layout.dialog_encrypt_type);
                    encryptDialog.getContentView().findViewById(R.id.level3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            encryptDialog.dismiss();
                            // Every option sets three things in step: the label shown on screen,
                            // the encryption2g code on the Wi-Fi info object and the visibility of
                            // the 2.4G password row. For the no-encryption label the row becomes
                            // GONE, so it takes no layout space.
                            viewModel.wifi2GModeObservable.set("不加密");
                            viewModel.wifiInfoObservable.get().setEncryption2g("0");
                            viewModel.wifi2GPasswordVisible.set(View.GONE);

                        }
                    });

                    // Each view id maps to one label and one code. For example, tapping level1
                    // shows "WPA2" and stores "4", while level_1 shows "WPA2+WPA3" and stores
                    // "20"; every option except no-encryption shows the password row.
                    encryptDialog.getContentView().findViewById(R.id.level2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            encryptDialog.dismiss();
                            viewModel.wifi2GModeObservable.set("WEP");
                            viewModel.wifiInfoObservable.get().setEncryption2g("1");
                            viewModel.wifi2GPasswordVisible.set(View.VISIBLE);

                        }
                    });

                    encryptDialog.getContentView().findViewById(R.id.level1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            encryptDialog.dismiss();
                            viewModel.wifi2GModeObservable.set("WPA2");
                            viewModel.wifiInfoObservable.get().setEncryption2g("4");
                            viewModel.wifi2GPasswordVisible.set(View.VISIBLE);
                        }
                    });

                    encryptDialog.getContentView().findViewById(R.id.level0).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            encryptDialog.dismiss();
                            viewModel.wifi2GModeObservable.set("WPA2混合");
                            viewModel.wifiInfoObservable.get().setEncryption2g("6");
                            viewModel.wifi2GPasswordVisible.set(View.VISIBLE);

                        }
                    });

                    encryptDialog.getContentView().findViewById(R.id.level).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            encryptDialog.dismiss();
                            viewModel.wifi2GModeObservable.set("WPA3");
                            viewModel.wifiInfoObservable.get().setEncryption2g("16");
                            viewModel.wifi2GPasswordVisible.set(View.VISIBLE);

                        }
                    });

                    // level_1 stores "20" and keeps the password row visible, like the other
                    // encrypted options.
                    encryptDialog.getContentView().findViewById(R.id.level_1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            encryptDialog.dismiss();
                            viewModel.wifi2GModeObservable.set("WPA2+WPA3");
                            viewModel.wifiInfoObservable.get().setEncryption2g("20");
                            viewModel.wifi2GPasswordVisible.set(View.VISIBLE);

                        }
                    });

                    // level_2 only dismisses, acting as cancel: label, code and password
                    // visibility keep their previous values.
                    encryptDialog.getContentView().findViewById(R.id.level_2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            encryptDialog.dismiss();

                        }
                    });

                    encryptDialog.show();

                }

            }
        });


        // Opens the signal-power picker from dialog_signal_type. Power choices change only the
        // power2g code and its label; password visibility is untouched. The local is named
        // encryptDialog here too but holds the signal dialog.
        viewModel.wifi2GSignalDia.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {

                if (aBoolean) {
                    final AlignBottomDialog encryptDialog = new AlignBottomDialog(getActivity(), R.layout.dialog_signal_type);

                    encryptDialog.getContentView().findViewById(R.id.level3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            encryptDialog.dismiss();

                            // Code "0" pairs with the energy-saving label, "1" with the standard
                            // label and "2" with the wall-penetrating label; the code and label
                            // writes are independent, so their order does not matter.
                            viewModel.wifiInfoObservable.get().setPower2g("0");
                            viewModel.wifi2GSignalObservable.set("节能");


                        }
                    });

                    encryptDialog.getContentView().findViewById(R.id.level2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            encryptDialog.dismiss();

                            viewModel.wifiInfoObservable.get().setPower2g("1");
                            viewModel.wifi2GSignalObservable.set("标准");


                        }
                    });

                    encryptDialog.getContentView().findViewById(R.id.level1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            encryptDialog.dismiss();

                            viewModel.wifiInfoObservable.get().setPower2g("2");
                            viewModel.wifi2GSignalObservable.set("穿墙");
                        }
                    });

                    // level0 is the cancel entry of the signal layout and leaves power2g and its
                    // label unchanged.
                    encryptDialog.getContentView().findViewById(R.id.level0).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            encryptDialog.dismiss();
                        }
                    });

                    encryptDialog.show();

                }

            }
        });


        // Mirrors the 2.4G encryption picker on the same dialog_encrypt_type layout and view ids,
        // but writes encryption5g, wifi5GModeObservable and wifi5GPasswordVisible. A change to
        // that layout's ids or order affects both bands.
        viewModel.wifi5GModeDia.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {

                if (aBoolean) {
                    final AlignBottomDialog encryptDialog = new AlignBottomDialog(getActivity(), R.layout.dialog_encrypt_type);

                    encryptDialog.getContentView().findViewById(R.id.level3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            encryptDialog.dismiss();

                            // Choosing no encryption hides the 5G password row with GONE; every
                            // other 5G option sets it back to VISIBLE.
                            viewModel.wifi5GModeObservable.set("不加密");
                            viewModel.wifiInfoObservable.get().setEncryption5g("0");
                            viewModel.wifi5GPasswordVisible.set(View.GONE);
                        }
                    });

                    encryptDialog.getContentView().findViewById(R.id.level2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            encryptDialog.dismiss();

                            viewModel.wifi5GModeObservable.set("WEP");
                            viewModel.wifiInfoObservable.get().setEncryption5g("1");
                            viewModel.wifi5GPasswordVisible.set(View.VISIBLE);

                        }
                    });

                    encryptDialog.getContentView().findViewById(R.id.level1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            encryptDialog.dismiss();

                            viewModel.wifi5GModeObservable.set("WPA2");
                            viewModel.wifiInfoObservable.get().setEncryption5g("4");
                            viewModel.wifi5GPasswordVisible.set(View.VISIBLE);

                        }
                    });

                    encryptDialog.getContentView().findViewById(R.id.level0).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            encryptDialog.dismiss();

                            // The mixed-WPA2 label stores code "6", matching the 2.4G picker, so
                            // both bands send the same code for the same label.
                            viewModel.wifi5GModeObservable.set("WPA2混合");
                            viewModel.wifiInfoObservable.get().setEncryption5g("6");
                            viewModel.wifi5GPasswordVisible.set(View.VISIBLE);
                        }
                    });

                    encryptDialog.getContentView().findViewById(R.id.level).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            encryptDialog.dismiss();

                            viewModel.wifi5GModeObservable.set("WPA3");
                            viewModel.wifiInfoObservable.get().setEncryption5g("16");
                            viewModel.wifi5GPasswordVisible.set(View.VISIBLE);
                        }
                    });

                    encryptDialog.getContentView().findViewById(R.id.level_1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            encryptDialog.dismiss();

                            viewModel.wifi5GModeObservable.set("WPA2+WPA3");
                            viewModel.wifiInfoObservable.get().setEncryption5g("20");
                            viewModel.wifi5GPasswordVisible.set(View.VISIBLE);
                        }
                    });

                    // Dismisses only, so the 5G mode, its code and password visibility stay as
                    // they were.
                    encryptDialog.getContentView().findViewById(R.id.level_2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            encryptDialog.dismiss();
                        }
                    });

                    encryptDialog.show();

                }

            }
        });

        // Mirrors the 2.4G power picker for the 5G band, writing power5g and
        // wifi5GSignalObservable with the same code-to-label pairs.
        viewModel.wifi5GSignalDia.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {

                if (aBoolean) {
                    final AlignBottomDialog encryptDialog = new AlignBottomDialog(getActivity(), R.layout.dialog_signal_type);
                    encryptDialog.getContentView().findViewById(R.id.level3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            encryptDialog.dismiss();
                            viewModel.wifiInfoObservable.get().setPower5g("0");
                            viewModel.wifi5GSignalObservable.set("节能");
                        }
                    });

                    encryptDialog.getContentView().findViewById(R.id.level2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            encryptDialog.dismiss();
                            viewModel.wifiInfoObservable.get().setPower5g("1");
                            viewModel.wifi5GSignalObservable.set("标准");

                        }
                    });

                    encryptDialog.getContentView().findViewById(R.id.level1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            encryptDialog.dismiss();

                            viewModel.wifiInfoObservable.get().setPower5g("2");
                            viewModel.wifi5GSignalObservable.set("穿墙");
                        }
                    });

                    // level0 dismisses without touching power5g or its label.
                    encryptDialog.getContentView().findViewById(R.id.level0).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            encryptDialog.dismiss();
                        }
                    });

                    encryptDialog.show();

                }

            }
        });

        // The event carries the JSONArray to be applied; it is declared final so the confirm
        // listener can capture it after onChanged returns.
        viewModel.setWifiTipDialog.observe(this, new Observer<JSONArray>() {
            @Override
            public void onChanged(@Nullable final JSONArray wifiInfo) {

                // The title reads as a friendly reminder, and the message says that after the
                // Wi-Fi configuration changes the user must reconnect to that network by hand in
                // the phone's system settings. setWifi runs only from the confirm button, so
                // nothing is applied until the user accepts.
                DialogUtil.showDialog(
                        getActivity(),
                        "温馨提示",
                        "修改Wi-Fi配置后，需要到手机系统设置中手动连接该Wi-Fi",
                        new DialogUtil.Button("确认", new DialogUtil.ButtonClickListener() {
                            // Passes the exact array delivered with this event to the view model.
                            @Override
                            public void onClick() {
                                viewModel.setWifi(wifiInfo);
                            }
                        }),
                        new DialogUtil.Button("取消", new DialogUtil.ButtonClickListener() {
                            // Cancel has an empty body: the dialog closes and setWifi is never
                            // called, so the pending configuration is discarded.
                            @Override
                            public void onClick() {

                            }
                        }));

            }
        });

    }


}
