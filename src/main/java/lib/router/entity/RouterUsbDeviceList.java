/*
 * Sorts partitions into per-device groups by matching DiskIndex against the first partition of
 * each group.
 */
package lib.router.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RouterUsbDeviceList implements Serializable {

	public ArrayList<RouterUsbDeviceInfo> list = new ArrayList<RouterUsbDeviceInfo>();
	public int size = 0;

	/**
	 * size counts partitions, not groups: adding DiskIndex values "1", "1", "2" yields two groups
	 * and size 3.
	 */
	public void add(RouterUsbPartitionInfo ui) {
		if (list.size() != 0) {
			boolean bFlag = false;
			for (int i = 0; i < list.size(); i++) {
				// Every group is created with one partition, so get(0) exists; the first matching
				// group wins.
				if (list.get(i).partitionList.get(0).DiskIndex.equals(ui.DiskIndex)) {
					list.get(i).partitionList.add(ui);
					bFlag = true;
					break;
				}
			}

			if (!bFlag) {
				RouterUsbDeviceInfo deviceinfo = new RouterUsbDeviceInfo();
				deviceinfo.add(ui);
				list.add(deviceinfo);
			}

		} else {
			RouterUsbDeviceInfo deviceinfo = new RouterUsbDeviceInfo();
			deviceinfo.add(ui);
			list.add(deviceinfo);
		}
		size++;
	}

	public void clear() {
		list.clear();
		size = 0;
	}
}
