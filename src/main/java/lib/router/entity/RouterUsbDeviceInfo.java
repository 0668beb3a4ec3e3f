/*
 * Groups the partitions of one USB device in a public list that add appends to and clear empties.
 */
package lib.router.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RouterUsbDeviceInfo  implements Serializable{
	
	 public ArrayList<RouterUsbPartitionInfo> partitionList = new ArrayList<RouterUsbPartitionInfo>();  
	 
	 public void add(RouterUsbPartitionInfo info){
		 partitionList.add(info);
	 }
	 
	 public void clear(){
		 partitionList.clear();
	 }
}
