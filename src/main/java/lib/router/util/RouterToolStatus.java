/*
 * Integer codes for whether a router tool is supported, unsupported, or in error.
 */
package lib.router.util;

public class RouterToolStatus {
	public static int ERROR = -1;
	public static int SUPPORT = 1;
	public static int NOSUPPORT = 0;
}
