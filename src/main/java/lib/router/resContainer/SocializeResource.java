/*
 * Holds a typed, named resource; its id and completion flag are set later.
 */
package lib.router.resContainer;

public class SocializeResource {
	public ResType mType; 
	public String mName;
	public int mId;  
	public boolean mIsCompleted = false;
 
	public SocializeResource(ResType type, String name) {
		mType = type;
		mName = name;
	}
}
