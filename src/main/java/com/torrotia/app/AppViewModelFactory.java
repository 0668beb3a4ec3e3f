/*
 * Builds the screen view models that need both the Application and the shared Repository. It keeps
 * one factory and replaces it when either of those changes. getInstance asks Injection for the
 * repository first, so a repository rebuilt after an API setting change also yields a new factory.
 * create then checks the requested class against the known view models in turn and passes both
 * objects to the matching constructor.
 */
package com.torrotia.app;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.torrotia.data.Injection;
import com.torrotia.data.Repository;
import com.torrotia.ui.change_password.ChangePasswordViewModel;
import com.torrotia.ui.forget_password.ForgetPasswordViewModel;
import com.torrotia.ui.login.LoginViewModel;
import com.torrotia.ui.logout.LogoutViewModel;
import com.torrotia.ui.main.DeviceViewModel;
import com.torrotia.ui.main.MineViewModel;
import com.torrotia.ui.register.RegisterViewModel;
import com.torrotia.ui.router_setting.EditNameViewModel;
import com.torrotia.ui.router_setting.RotuerSettingViewModel;
import com.torrotia.ui.splash.SplashViewModel;

/**
 * 创建需要 (Application, Repository) 构造的 ViewModel. The other view models take only the
 * Application and come from the default provider.
 */
public class AppViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Replaced rather than changed when the application or repository differs, always under
     * getInstance's class lock.
     */
    private static AppViewModelFactory INSTANCE;

    private final Application mApplication;
    private final Repository mRepository;

    /**
     * One factory per application and repository (see Injection.provideRepository).
     */
    public static synchronized AppViewModelFactory getInstance(Application application) {
        Repository repository = Injection.provideRepository(application);
        // Compared by identity. Injection hands back the same Repository while nothing has
        // changed, so the factory is kept. A Repository rebuilt for a new API client fails this
        // check, so later view models get the new HTTP source.
        if (INSTANCE == null || INSTANCE.mApplication != application || INSTANCE.mRepository != repository) {
            INSTANCE = new AppViewModelFactory(application, repository);
        }
        return INSTANCE;
    }

    private AppViewModelFactory(Application application, Repository repository) {
        this.mApplication = application;
        this.mRepository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is also true when the requested class is a supertype, so asking for
        // ViewModel itself would match this first branch and get a SplashViewModel. Every branch
        // builds a new instance; keeping it per owner is left to ViewModelProvider.
        if (modelClass.isAssignableFrom(SplashViewModel.class)) {
            return (T) new SplashViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(RegisterViewModel.class)) {
            return (T) new RegisterViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(ForgetPasswordViewModel.class)) {
            return (T) new ForgetPasswordViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(ChangePasswordViewModel.class)) {
            return (T) new ChangePasswordViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(LogoutViewModel.class)) {
            return (T) new LogoutViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(DeviceViewModel.class)) {
            return (T) new DeviceViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(MineViewModel.class)) {
            return (T) new MineViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(EditNameViewModel.class)) {
            return (T) new EditNameViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(RotuerSettingViewModel.class)) {
            return (T) new RotuerSettingViewModel(mApplication, mRepository);
        }
        // Reached for any class not listed above. View models built from the Application alone
        // must come from the default provider, not from this factory.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
