/*
 * Callbacks the router library makes into the host app.
 */
package lib.router;

public interface AppRouterListener {

    boolean isRunBack();

    boolean onLocalDevice(String str);

    void onRefreshDevice(String str);

    void keepAlive(String str);
}
