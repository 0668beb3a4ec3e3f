package com.zy.irouter;

/**
 * Ids of the binding variables, as DataBinderMapperImpl.InnerBrLookup names them. The binding
 * classes pass these numbers as literals.
 */
public class BR {
  public static final int _all = 0;

  public static final int toolbarViewModel = 1;

  public static final int adapter = 2;

  public static final int viewModel = 3;

  public static final int viewMode = 4;
}
