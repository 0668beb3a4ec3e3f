/*
 * Stand-in for MVVMHabit's BaseFragment (me.goldze.mvvmhabit), written for this project from how
 * its callers use it: a support Fragment that inflates its layout through data binding, creates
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * initParam runs in onCreate. Once the view exists: the view model is bound, its UI requests are
 * observed for the life of the view, then initData and initViewObservable run.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;
    private ProgressDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = (VM) ViewModelProviders.of(this).get(ViewModelTypes.find(getClass(), BaseFragment.class));
        }
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        registerUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.onDestroy();
        }
    }

    /**
     * Observed with the view's lifecycle, so a view made again after a back navigation does not
     * add a second set of observers.
     */
    private void registerUIChangeLiveDataCallBack() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String title) {
                showDialog(title);
            }
        });
        uc.dismissDialogEvent.observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                dismissDialog();
            }
        });
        uc.startActivityEvent.observe(getViewLifecycleOwner(), new Observer<BaseViewModel.ActivityRequest>() {
            @Override
            public void onChanged(@Nullable BaseViewModel.ActivityRequest request) {
                startActivity(request.clz, request.bundle);
            }
        });
        uc.startContainerActivityEvent.observe(getViewLifecycleOwner(), new Observer<BaseViewModel.ContainerRequest>() {
            @Override
            public void onChanged(@Nullable BaseViewModel.ContainerRequest request) {
                startContainerActivity(request.canonicalName, request.bundle);
            }
        });
        uc.finishEvent.observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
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
        dialog = new ProgressDialog(getActivity());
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

    /**
     * The bundle is put into the intent's extras.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    /**
     * Opens ContainerActivity showing the named fragment, with the bundle as its arguments.
     */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        startActivity(ContainerActivity.intent(getActivity(), canonicalName, bundle));
    }

    /**
     * Reads the arguments and sets up state; runs in onCreate, and the main screen calls it again
     * when it shows a hidden tab.
     */
    public void initParam() {
    }

    /**
     * @return the layout to inflate through data binding
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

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
     * Runs once the view, binding and view model are set up.
     */
    public void initData() {
    }

    /**
     * Runs after initData; the place to observe the view model's own events.
     */
    public void initViewObservable() {
    }
}
