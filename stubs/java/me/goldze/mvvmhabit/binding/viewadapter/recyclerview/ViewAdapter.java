/*
 * Stand-in for MVVMHabit's RecyclerView binding adapter (me.goldze.mvvmhabit), written for this
 * project from how the generated binding classes call it: adds the divider a LineManagerFactory
 * makes.
 */
package me.goldze.mvvmhabit.binding.viewadapter.recyclerview;

import android.support.v7.widget.RecyclerView;

public class ViewAdapter {

    public static void setLineManager(RecyclerView recyclerView, LineManagers.LineManagerFactory lineManagerFactory) {
        recyclerView.addItemDecoration(lineManagerFactory.create(recyclerView));
    }
}
