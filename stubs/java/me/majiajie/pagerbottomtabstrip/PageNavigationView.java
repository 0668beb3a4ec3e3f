/*
 * Stand-in for PagerBottomTabStrip's PageNavigationView (me.majiajie.pagerbottomtabstrip), written
 * for this project from how its callers use it: the main screen's bottom tab bar, built with
 * material().addItem(icon, checkedIcon, title, checkedColor)....setDefaultColor(color).build().
 */
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal-width tabs, each an icon over a title. The selected tab shows its checked icon
 * and its checked colour; the others show their plain icon and the default colour.
 */
public class PageNavigationView extends LinearLayout {

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    /**
     * Collects the tabs; build() puts them in the view with the first one selected.
     */
    public class MaterialBuilder {
        private final List<Item> items = new ArrayList<>();
        private int defaultColor = 0xFF888888;

        public MaterialBuilder addItem(@DrawableRes int drawable, @DrawableRes int checkedDrawable, String title, @ColorInt int checkedColor) {
            items.add(new Item(drawable, checkedDrawable, title, checkedColor));
            return this;
        }

        public MaterialBuilder setDefaultColor(@ColorInt int color) {
            defaultColor = color;
            return this;
        }

        public NavigationController build() {
            removeAllViews();
            List<TabView> tabs = new ArrayList<>();
            for (Item item : items) {
                TabView tab = new TabView(getContext(), item, defaultColor);
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                tabs.add(tab);
            }
            return new NavigationController(tabs);
        }
    }

    static final class Item {
        final int drawable;
        final int checkedDrawable;
        final String title;
        final int checkedColor;

        Item(int drawable, int checkedDrawable, String title, int checkedColor) {
            this.drawable = drawable;
            this.checkedDrawable = checkedDrawable;
            this.title = title;
            this.checkedColor = checkedColor;
        }
    }

    /**
     * One tab: icon above title.
     */
    static final class TabView extends LinearLayout {
        private final Item item;
        private final int defaultColor;
        private final ImageView icon;
        private final TextView title;

        TabView(Context context, Item item, int defaultColor) {
            super(context);
            this.item = item;
            this.defaultColor = defaultColor;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            setClickable(true);
            icon = new ImageView(context);
            title = new TextView(context);
            title.setText(item.title);
            title.setTextSize(12);
            title.setGravity(Gravity.CENTER);
            addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setChecked(false);
        }

        void setChecked(boolean checked) {
            setSelected(checked);
            icon.setImageResource(checked ? item.checkedDrawable : item.drawable);
            title.setTextColor(checked ? item.checkedColor : defaultColor);
        }
    }
}
