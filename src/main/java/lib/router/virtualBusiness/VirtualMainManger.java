/*
 * Simulates the WAN traffic query: it parses a fixed JSON-RPC response, replaces the UpRate and
 * DownRate values with random numbers, and posts the result to the caller's Handler as a
 * ZNetResult marked OK, in the form a network reply would take.
 */
package lib.router.virtualBusiness;

import android.os.Handler;
import android.os.Message;

import java.util.Random;

import lib.router.business.MainActivityManger;
import lib.router.logic.SmartAPI;
import lib.router.util.ZNetResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VirtualMainManger extends MainActivityManger {
	private static VirtualMainManger virtualMainManger;

	/**
	 * Shared instance, created on the first call.
	 */
	public static VirtualMainManger getInstance() {
		if (virtualMainManger == null) {
			virtualMainManger = new VirtualMainManger();
		}
		return virtualMainManger;
	}

	public static void clear() {
		virtualMainManger = null;
	}

	/**
	 * Always returns true; the response's InstName is fixed as Device.Connect.1 whatever
	 * wanInstName is.
	 */
	@Override
	public boolean getWanState(Handler handler, final String wanInstName) {
		Random random = new Random();
		JSONObject response = null;

		try {
			response = new JSONObject(
					"{\"result\": [{\"ParamList\": [{\"Name\": \"Upstream\", \"Value\": \"616137\"}, {\"Name\": \"Downstream\", \"Value\": \"11919500\"}, {\"Name\": \"V4Status\", \"Value\": \"1\"}, {\"Name\": \"UpRate\", \"Value\": \"KB/s\"}, {\"Name\": \"DownRate\", \"Value\": \"KB/s\"}], \"InstName\": \"Device.Connect.1\"}], \"jsonrpc\": \"2.0\", \"id\": \"17\"}");

			JSONArray responseArray = response.getJSONArray("result");
			JSONObject jsonWan = (JSONObject) responseArray.get(0);
			JSONArray jsonArray = jsonWan.getJSONArray("ParamList");

			// fill in random up/down rates for the simulated router
			for (int index = 0; index < jsonArray.length(); index++) {
				JSONObject value = (JSONObject) jsonArray.get(index);

				if (value.getString("Name").equalsIgnoreCase("UpRate")
						|| value.getString("Name").equalsIgnoreCase("DownRate")) {
					// nextInt(1023) yields 0 to 1022, e.g. 512 becomes "512KB/s"; Upstream and
					// Downstream keep their fixed values.
					value.put("Value", random.nextInt(1023) + "KB/s");
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (handler != null) {
			// Sent through the handler, so the result arrives on that handler's thread with the
			// ZNetResult in message.obj.
			Message message = new Message();
			ZNetResult result = new ZNetResult(
					SmartAPI.SEND_TYPE.SEND_TCP);
			result.resultTpe = ZNetResult.RESULT_TYPE.RESULT_OK;
			result.response = response;
			
			message.obj = result;
			handler.sendMessage(message);
		}
		return true;
	}
	
}
