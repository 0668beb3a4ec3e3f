/*
 * Stand-in for PagerBottomTabStrip's NavigationController (me.majiajie.pagerbottomtabstrip),
 * written for this project from how its callers use it: what PageNavigationView's builder returns;
 * it keeps the selected tab and tells the listeners when the user taps one.
 */
package me.majiajie.pagerbottomtabstrip;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

/**
 * The first tab starts selected without any call to the listeners. Tapping another tab selects it
 * and calls onSelected(new, old); tapping the selected tab calls onRepeat.
 */
public class NavigationController {
    private final List<PageNavigationView.TabView> tabs;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;

    NavigationController(List<PageNavigationView.TabView> tabs) {
        this.tabs = tabs;
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            tabs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tap(index);
                }
            });
        }
        if (!tabs.isEmpty()) {
            selected = 0;
            tabs.get(0).setChecked(true);
        }
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    private void tap(int index) {
        if (index == selected) {
            for (OnTabItemSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onRepeat(index);
            }
            return;
        }
        int old = selected;
        if (old >= 0) {
            tabs.get(old).setChecked(false);
        }
        tabs.get(index).setChecked(true);
        selected = index;
        for (OnTabItemSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onSelected(index, old);
        }
    }
}
