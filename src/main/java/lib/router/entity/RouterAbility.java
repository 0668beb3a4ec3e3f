/*
 * Serializable Gson model of router feature flags, each an int mapped from its JSON key by
 * @SerializedName, with a plain getter and setter per flag.
 */
package lib.router.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RouterAbility implements Serializable {

	/**
	 * Flags without an initializer start at 0; when the object is built through its no-arg
	 * constructor, keys absent from the JSON leave that value in place.
	 */
	@SerializedName("repeater")
	private int repeater;
	@SerializedName("mesh")
	private int mesh;
	@SerializedName("bridge")
	private int bridge;
	@SerializedName("autoDetect")
	private int autoDetect;
	@SerializedName("dualBandSync")
	private int dualBandSync;

	/**
	 * These keys use the @-separated names given here; their initial values (0 for this one, 1 for
	 * the three below) stay whenever the JSON omits the key.
	 */
	@SerializedName("Device@AccessDev")
	private int filterAccessDev = 0;
	@SerializedName("Device@WiFi@SmartReboot")
	private int smartReboot = 1;
	@SerializedName("Device@Acl")
	private int acl = 1;
	@SerializedName("Device@Wlan@GuestWiFi")
	private int guestWiFi = 1;

	public int getBridge() {
		return bridge;
	}
	public void setBridge(int bridge) {
		this.bridge = bridge;
	}

	public int getMesh() {
		return mesh;
	}
	public void setMesh(int mesh) {
		this.mesh = mesh;
	}

	public int getRepeater() {
		return repeater;
	}
	public void setRepeater(int repeater) {
		this.repeater = repeater;
	}

	public int getAutoDetect() {
		return autoDetect;
	}
	public void setAutoDetect(int autoDetect) {
		this.autoDetect = autoDetect;
	}

	public int getDualBandSync() {
		return dualBandSync;
	}
	public void setDualBandSync(int dualBandSync) {
		this.dualBandSync = dualBandSync;
	}

	public int getFilterAccessDev() {
		return filterAccessDev;
	}
	public void setFilterAccessDev(int filterAccessDev) {
		this.filterAccessDev = filterAccessDev;
	}

	public int getSmartReboot() {
		return smartReboot;
	}
	public void setSmartReboot(int smartReboot) {
		this.smartReboot = smartReboot;
	}

	public int getAcl() {
		return acl;
	}
	public void setAcl(int acl) {
		this.acl = acl;
	}

	public int getGuestWiFi() {
		return guestWiFi;
	}
	public void setGuestWiFi(int guestWiFi) {
		this.guestWiFi = guestWiFi;
	}
}
