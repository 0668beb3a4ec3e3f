/*
 * Toolbar state shared by screen view models. Layouts bind to its observable fields for the title,
 * text colour and background, and for whether the back icon, right text and right icon are
 * visible. The three BindingCommands route clicks back into the view model. Subclasses configure
 * the bar through the setters and override rightTextOnClick or rightIconOnClick to react to the
 * right-hand controls, while the back command finishes the screen.
 */
package com.torrotia.ui.base.viewmodel;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zy.irouter.R;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ToolbarViewModel<M extends BaseModel> extends BaseViewModel<M> {
    //toolbar
    public Drawable leftIcon;
    public Drawable rightIcon;
    /**
     * The back icon, right text and right icon all start as GONE, so a screen shows none of them
     * until it calls the matching setter; the right text defaults to 更多 but stays hidden.
     */
    public ObservableInt leftIconVisibleObservable = new ObservableInt(View.GONE);
    public ObservableField<String> titleText = new ObservableField<>("");
    public ObservableField<String> rightText = new ObservableField<>("更多");
    public ObservableInt rightTextVisibleObservable = new ObservableInt(View.GONE);
    public ObservableInt rightIconVisibleObservable = new ObservableInt(View.GONE);
    /**
     * These initializers run after super(application, model) by Java's initialization order, so
     * getApplication() is called only once the base constructor has finished. The bar starts with
     * the textColor colour and the background_white drawable.
     */
    public ObservableInt textColorChangeObservable = new ObservableInt(ContextCompat.getColor(getApplication(), R.color.textColor));
    public ObservableField<Drawable> backgroundChangeObservable = new ObservableField<>(ContextCompat.getDrawable(getApplication(), R.drawable.background_white));
    /**
     * Set to this at the end of the constructor; the click commands call through it, which reaches
     * a subclass's overrides of rightTextOnClick and rightIconOnClick.
     */
    public ToolbarViewModel toolbarViewModel;

    /**
     * 返回键的点击事件
     */
    public final BindingCommand backOnClick;
    /**
     * 右边文本的点击事件
     */
    public BindingCommand rightTextOnClick;

    /**
     * 右边图标的点击事件
     */
    public BindingCommand rightIconOnClick;

    public ToolbarViewModel(@NonNull Application application, M model) {
        super(application, model);
        //左边返回键的点击事件处理
        backOnClick = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                toolbarViewModel.finish();
            }
        });
        rightTextOnClick = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                toolbarViewModel.rightTextOnClick();
            }
        });
        rightIconOnClick = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                toolbarViewModel.rightIconOnClick();
            }
        });
        toolbarViewModel = this;
    }

    public ToolbarViewModel(@NonNull Application application) {
        this(application, null);
    }

    /**
     * 设置左边返回键图标的显示与隐藏 View.VISIBLE/View.GONE/View.INVISIBLE
     *
     * @param leftIconVisible View.VISIBLE/View.GONE/View.INVISIBLE
     */
    public void setLeftIconVisible(int leftIconVisible) {
        leftIconVisibleObservable.set(leftIconVisible);
    }

    /**
     * 设置title显示的文字
     *
     * @param title title文字
     */
    public void setTitleText(String title) {
        titleText.set(title);
    }

    /**
     * 设置右边显示的文字
     *
     * @param text 右边文字的内容
     */
    public void setRightText(String text) {
        rightText.set(text);
    }

    /**
     * 设置右边文字的显示与隐藏
     *
     * @param rightTextVisible View.VISIBLE/View.GONE/View.INVISIBLE
     */
    public void setRightTextVisible(int rightTextVisible) {
        rightTextVisibleObservable.set(rightTextVisible);
    }

    /**
     * 设置toolbar右边图标的显示与隐藏
     *
     * @param rightIconVisible View.VISIBLE/View.GONE/View.INVISIBLE
     */
    public void setRightIconVisible(int rightIconVisible) {
        rightIconVisibleObservable.set(rightIconVisible);
    }

    /**
     * 设置toolbar右边图标
     *
     * @param rightIcon 图标的id
     */
    public void setRightIcon(@DrawableRes int rightIcon) {
        // Only the Drawable is stored, resolved from the application context; showing it still
        // needs setRightIconVisible(View.VISIBLE).
        this.rightIcon = ContextCompat.getDrawable(getApplication(), rightIcon);
    }

    /**
     * 设置toolbar为明亮状态或者黑暗状态
     *
     * @param isLight 明亮状态或者黑暗状态
     */
    public void setLight(boolean isLight) {
        // One flag picks all three looks: true gives textColor text, the back_b arrow and the
        // bg_white background; false gives white text, the back arrow and background_transparent.
        setTextColorChange(isLight ? R.color.textColor : R.color.white);
        leftIcon = ContextCompat.getDrawable(getApplication(), isLight ? R.mipmap.back_b : R.mipmap.back);
        setBackground(isLight ? R.drawable.bg_white : R.drawable.background_transparent);
    }

    /**
     * 设置toolbar中字体的颜色
     *
     * @param colorId 颜色的id
     */
    public void setTextColorChange(@ColorRes int colorId) {
        // Resolves the colour resource to an ARGB int here, so the binding receives a ready colour
        // rather than a resource id.
        textColorChangeObservable.set(ContextCompat.getColor(getApplication(), colorId));

    }

    /**
     * 设置toolbar的背景
     *
     * @param background 背景id
     */
    public void setBackground(@DrawableRes int background) {
        backgroundChangeObservable.set(ContextCompat.getDrawable(getApplication(), background));

    }

    /**
     * 右边文本的点击事件
     */
    protected void rightTextOnClick() {
    }

    /**
     * 右边图标的点击事件
     */
    protected void rightIconOnClick() {
    }
}
