/*
 * Keeps a lazily created single instance that wraps a private SharedPreferences file, used to
 * store and read the router UUID.
 */
package lib.router.util;

import android.content.Context;
import android.content.SharedPreferences;

import lib.router.RouterSDK;

public class ZRouterPreferenceManager {

	private static ZRouterPreferenceManager instance;

	private static SharedPreferences homecareGlobalPreference;

	private final static String PREFERENCE = "homecare_preference";

	/**
	 * RouterSDK.getContext() must be non-null at the first getInstance call, because the
	 * preference file is opened here.
	 */
	private ZRouterPreferenceManager() {
		// avoid instantiation

		homecareGlobalPreference = RouterSDK.getContext().getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);

	}

	public static ZRouterPreferenceManager getInstance() {
		if (null == instance) {
			instance = new ZRouterPreferenceManager();
		}
		return instance;
	}

	public void setRouterUUID(String uuid) {
		// commit writes synchronously, and its boolean result is ignored.
		homecareGlobalPreference.edit().putString("router_uuid", uuid).commit();
	}

	public String getRouterUUID() {
		// Returns "" until a UUID has been stored.
		return homecareGlobalPreference.getString("router_uuid", "");
	}

}
