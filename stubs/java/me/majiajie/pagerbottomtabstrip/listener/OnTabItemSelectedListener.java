/*
 * Stand-in for PagerBottomTabStrip's OnTabItemSelectedListener (me.majiajie.pagerbottomtabstrip),
 * written for this project from how its callers use it: told when the user picks a tab.
 */
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    /**
     * Another tab was picked.
     *
     * @param index the tab now selected
     * @param old   the tab selected before
     */
    void onSelected(int index, int old);

    /**
     * The tab already selected was tapped again.
     */
    void onRepeat(int index);
}
