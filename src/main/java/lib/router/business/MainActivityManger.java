/*
 * Asks the current CPE device for the WAN status values Upstream, Downstream, V4Status, UpRate,
 * DownRate and Type under a path the caller supplies. The reply goes to the caller's Handler.
 */
package lib.router.business;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivityManger {


    public boolean getWanState(Handler handler,String parmPath) {
        try {
            Map < String, List < String > > parmList = new HashMap<String, List<String>>();
            List<String> needParm = new ArrayList<String>();
            needParm.add("Upstream");
            needParm.add("Downstream");
            needParm.add("V4Status");
            needParm.add("UpRate");
            needParm.add("DownRate");
            needParm.add("Type");
            parmList.put(parmPath, needParm);
            // A true return means only that the request was issued; it is false when the device
            // call returns false or anything throws.
            if (CPEManage.getInstance().getCurrentCPEDeivce().callGetParmMethod(parmList, handler, 3, false, false) == false) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
