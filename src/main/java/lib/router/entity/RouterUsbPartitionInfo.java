/*
 * Serializable record of one USB partition: capacity, disk index, path, free space, selection
 * flag.
 */
package lib.router.entity;

import java.io.Serializable;

public class RouterUsbPartitionInfo implements Serializable {
    public String Capacity;
    public String DiskIndex;
    public String DiskPath;
    public String Available;
    public boolean bSelected;
}
