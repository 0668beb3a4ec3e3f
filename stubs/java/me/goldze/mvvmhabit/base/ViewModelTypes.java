/*
 * Part of the MVVMHabit stand-in (me.goldze.mvvmhabit), written for this project: finds the view
 * model class a screen names in its generic supertype, for BaseActivity and BaseFragment.
 */
package me.goldze.mvvmhabit.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class ViewModelTypes {

    private ViewModelTypes() {
    }

    /**
     * Walks up from the screen's class to the first generic supertype whose second type argument
     * is a concrete BaseViewModel class (e.g. MyBaseActivity<ActivityMainBinding, MainViewModel>).
     * A screen that extends the base classes raw gets a plain BaseViewModel.
     */
    static Class<? extends BaseViewModel> find(Class<?> screen, Class<?> base) {
        for (Class<?> c = screen; c != null && c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length > 1) {
                    Type vm = args[1];
                    if (vm instanceof ParameterizedType) {
                        vm = ((ParameterizedType) vm).getRawType();
                    }
                    if (vm instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) vm)) {
                        return ((Class<?>) vm).asSubclass(BaseViewModel.class);
                    }
                }
            }
        }
        return BaseViewModel.class;
    }
}
