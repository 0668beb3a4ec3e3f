/*
 * Stand-in for MVVMHabit's BaseModel (me.goldze.mvvmhabit), written for this project from how its
 * callers use it: the supertype of the app's data repository, handed to a BaseViewModel.
 */
package me.goldze.mvvmhabit.base;

/**
 * Marker supertype of every model a BaseViewModel holds. The app's Repository extends it and does
 * all the work; nothing here is called.
 */
public class BaseModel {

    public BaseModel() {
    }
}
