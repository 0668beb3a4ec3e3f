/*
 * Holds one device's name, MAC, numeric logo and its list of parent-control rules.
 */
package lib.router.util;

import java.util.ArrayList;
import java.util.List;

public class ParentControlDeviceData {
	public String DeviceName;
	private String DeviceMac;
	private int DeviceLogo;
	public List<ParentControlRuleData> data = new ArrayList<ParentControlRuleData>();

	public String getDeviceName() {
		return DeviceName;
	}

	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}

	public List<ParentControlRuleData> getData() {
		return data;
	}

	public void setData(List<ParentControlRuleData> data) {
		this.data = data;
	}

	public int getDeviceLogo() {
		return DeviceLogo;
	}

	public void setDeviceLogo( String logo ) {
		// The logo is parsed from text, and a null or non-numeric string throws
		// NumberFormatException.
		DeviceLogo = Integer.valueOf( logo );
	}

	public String getDeviceMac() {
		return DeviceMac;
	}

	public void setDeviceMac(String mac) {
		DeviceMac = mac;
	}

}
