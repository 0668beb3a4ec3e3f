/*
 * Stand-in for MVVMHabit's BaseActivity (me.goldze.mvvmhabit), written for this project from how
 * its callers use it: an AppCompatActivity that inflates its layout through data binding, creates
 * its view model, binds it to the layout and carries out the view model's UI requests.
 */
package me.goldze.mvvmhabit.base;

import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * onCreate runs, in order: initParam, the binding and view model, the view model's UI requests,
 * initData, initViewObservable.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.init(getApplication());
        initParam();
        initViewDataBinding(savedInstanceState);
        registerUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (viewModel != null) {
            viewModel.onDestroy();
        }
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = (VM) ViewModelProviders.of(this).get(ViewModelTypes.find(getClass(), BaseActivity.class));
        }
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
    }

    @SuppressWarnings("unchecked")
    private void registerUIChangeLiveDataCallBack() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String title) {
                showDialog(title);
            }
        });
        uc.dismissDialogEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                dismissDialog();
            }
        });
        uc.startActivityEvent.observe(this, new Observer<BaseViewModel.ActivityRequest>() {
            @Override
            public void onChanged(@Nullable BaseViewModel.ActivityRequest request) {
                startActivity(request.clz, request.bundle);
            }
        });
        uc.startContainerActivityEvent.observe(this, new Observer<BaseViewModel.ContainerRequest>() {
            @Override
            public void onChanged(@Nullable BaseViewModel.ContainerRequest request) {
                startContainerActivity(request.canonicalName, request.bundle);
            }
        });
        uc.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                finish();
            }
        });
    }

    /**
     * Shows a progress dialog with this text; a second call while it shows only changes the text.
     */
    public void showDialog(String title) {
        if (dialog != null && dialog.isShowing()) {
            dialog.setMessage(title);
            return;
        }
        dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage(title);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    /**
     * The bundle is put into the intent's extras.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Opens ContainerActivity showing the named fragment, with the bundle as its arguments.
     */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        startActivity(ContainerActivity.intent(this, canonicalName, bundle));
    }

    /**
     * Reads the launch intent and sets up state before the layout is inflated.
     */
    public void initParam() {
    }

    /**
     * @return the layout to inflate through data binding
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * @return the binding variable id the view model is set to
     */
    public abstract int initVariableId();

    /**
     * @return the view model to use, or null to have one made from the class's generic argument
     */
    public VM initViewModel() {
        return null;
    }

    /**
     * Runs once the binding and view model are set up.
     */
    public void initData() {
    }

    /**
     * Runs last in onCreate; the place to observe the view model's own events.
     */
    public void initViewObservable() {
    }
}
