/*
 * Stand-in for MVVMHabit's ViewPager binding adapter (me.goldze.mvvmhabit), written for this
 * project from how the generated binding classes call it: runs commands on a ViewPager's scroll,
 * page selection and scroll-state changes.
 */
package me.goldze.mvvmhabit.binding.viewadapter.viewpager;

import android.support.v4.view.ViewPager;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {

    /**
     * Any of the three commands may be null; a null command is skipped.
     */
    public static void onScrollChangeCommand(final ViewPager viewPager,
                                             final BindingCommand<ViewPagerDataWrapper> onPageScrolledCommand,
                                             final BindingCommand<Integer> onPageSelectedCommand,
                                             final BindingCommand<Integer> onPageScrollStateChangedCommand) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int state;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageScrolledCommand != null) {
                    onPageScrolledCommand.execute(new ViewPagerDataWrapper(position, positionOffset, positionOffsetPixels, state));
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageSelectedCommand != null) {
                    onPageSelectedCommand.execute(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                this.state = state;
                if (onPageScrollStateChangedCommand != null) {
                    onPageScrollStateChangedCommand.execute(state);
                }
            }
        });
    }

    /**
     * One scroll step: the page at the left edge, how far the next page has come in (0..1 and in
     * pixels), and the pager's scroll state at that moment.
     */
    public static class ViewPagerDataWrapper {
        public final int position;
        public final float positionOffset;
        public final int positionOffsetPixels;
        public final int state;

        public ViewPagerDataWrapper(int position, float positionOffset, int positionOffsetPixels, int state) {
            this.position = position;
            this.positionOffset = positionOffset;
            this.positionOffsetPixels = positionOffsetPixels;
            this.state = state;
        }
    }
}
