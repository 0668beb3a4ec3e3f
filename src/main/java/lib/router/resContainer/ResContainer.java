package lib.router.resContainer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the SDK's resources by name in the app's own package, so the SDK does not depend on the
 * app's R class. Each name is looked up once and kept as a SocializeResource.
 * A name that does not exist gives id 0, and getString gives "" for it.
 */
public class ResContainer {

	private static ResContainer instance = null;

	private final Map<String, SocializeResource> resources = new HashMap<String, SocializeResource>();

	private ResContainer() {
	}

	public static synchronized ResContainer getInstence() {
		if (instance == null) {
			instance = new ResContainer();
		}
		return instance;
	}

	public String getString(Context context, String name) {
		int id = getID(context, ResType.STRING, name);
		return id == 0 ? "" : context.getString(id);
	}

	public int getDrawableID(Context context, String name) {
		return getID(context, ResType.DRAWABLE, name);
	}

	public int getRawID(Context context, String name) {
		return getID(context, ResType.RAW, name);
	}

	private synchronized int getID(Context context, ResType type, String name) {
		if (context == null || name == null) {
			return 0;
		}
		String key = context.getPackageName() + ":" + type.getTypeName() + "/" + name;
		SocializeResource resource = resources.get(key);
		if (resource == null) {
			resource = new SocializeResource(type, name);
			resource.mId = context.getResources().getIdentifier(name, type.getTypeName(), context.getPackageName());
			resource.mIsCompleted = true;
			resources.put(key, resource);
		}
		return resource.mId;
	}
}
