/*
 * Tag constants for push use; currentVersionName is read from PackageUtils once, at class
 * initialization, and never refreshed.
 */
package com.torrotia.entity;

import com.torrotia.utils.PackageUtils;

public class AlibabaPushTag {
    public static final String cameraType = "HN1";
    public static final String routerType = "HN5";
    public static final String lockType = "LOCK";
    public static final String platform = "Android";
    public static final String currentVersionName = PackageUtils.getVersionName();
}
