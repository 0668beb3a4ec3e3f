/*
 * Reads the "routerHost" and "router" objects out of the shared virtual router data. Each getter
 * returns an empty JSONObject when its key is absent or cannot be read as an object.
 */
package lib.router.virtualBusiness;

import lib.router.RouterSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualRouterHost {
	public static JSONObject getRouterHost() {
		if(RouterSDK.getVertualRouterData().has("routerHost")) {
			try {
				return RouterSDK.getVertualRouterData().getJSONObject("routerHost");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return new JSONObject();
	}
	
	public static JSONObject getRouter() {
		if(RouterSDK.getVertualRouterData().has("router")) {
			try {
				return RouterSDK.getVertualRouterData().getJSONObject("router");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return new JSONObject();
	}
}
