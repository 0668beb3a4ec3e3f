/*
 * Searches the local network for a router by broadcasting a JSON-RPC "Search" request and keeping
 * the first acceptable UDP reply. doInBackground acquires a WiFi multicast lock, opens a sending
 * socket and a listening socket on port 8888, and starts this object as a thread so run() can
 * listen. It then resends the request to port 8887 until run() sets bRecv or the timeout runs out.
 * onPostExecute parses the stored reply, adds the sender's address, posts a ZNetResult to the
 * caller's handler and releases the lock.
 */
package lib.router.net.udp;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

import lib.router.RouterSDK;
import lib.router.logic.SmartAPI;
import lib.router.net.irouter_Message;
import lib.router.util.LogUtils;
import lib.router.util.ZNetResult;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Searches the local network for a router by broadcasting a JSON-RPC "Search"
 * request over UDP and waiting for the first matching reply.
 */
public class DeviceSearchTask  extends AsyncTask<irouter_Message, Void, String> implements Runnable{
	public static String TAG = "DeviceSearchTask";/*Router search multithreading*/
	
    private irouter_Message i_msg = null;
    
    private String result = "";
    
    /**
     * Written by the listener thread and polled by the send loop; volatile makes the listener's
     * write visible to the loop.
     */
    private volatile Boolean bRecv = false;
    
    /**
     * Stays RESULT_OK unless doInBackground catches an exception; it is consulted only when the
     * reply can't be parsed.
     */
    private ZNetResult.RESULT_TYPE rType = ZNetResult.RESULT_TYPE.RESULT_OK; 
    
    private String ipAddress = null;
    
    WifiManager.MulticastLock lock = null;
    
    private Thread thread;
    private MulticastSocket ms;
    private MulticastSocket ds;
    private String oid = null;
    
    /*Sends the search result to the caller's handler
     * and releases the multicast lock
     * */
	@Override
	protected void onPostExecute(String result) {
		if (null != i_msg){
			
			JSONObject jsonRet = null;
			
			try {
				// When no reply was stored, or the reply isn't a JSON object, this throws, and
				// jsonRet stays null so a failure result is sent below.
				jsonRet = new JSONObject(result);
				if (null != ipAddress) {
					jsonRet.put("ipAddress", ipAddress); 
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if(null !=i_msg.handler){ 
				
 
				Message msg = i_msg.handler.obtainMessage();
				ZNetResult Result = new ZNetResult(SmartAPI.SEND_TYPE.SEND_UDP);
				Result.response = jsonRet;
				
				// A parsed reply counts as success; otherwise the result is RESULT_TIMEOUT unless
				// a connection error was recorded.
				if (jsonRet != null) {
					Result.resultTpe = ZNetResult.RESULT_TYPE.RESULT_OK;
				} else {
				
					if (rType != ZNetResult.RESULT_TYPE.RESULT_CONNECT_ERROR)
					{
						Result.resultTpe = ZNetResult.RESULT_TYPE.RESULT_TIMEOUT;
					}
					else
					{
						Result.resultTpe = rType;
					}
				}
				
	            msg.obj = Result; 
	
	            boolean ok =  i_msg.handler.sendMessage(msg);  
	            LogUtils.logd("",String.valueOf(ok));
			}
		}

		// Null when doInBackground failed before creating the lock.
		if (null != lock) { 
			lock.release();  
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(irouter_Message... msg) {
		// Only the first message is used; its handler, timeout and session id drive the whole
		// search.
		i_msg = msg[0];
		
		int timeout = 0;
		
				try {
					/*Multicast lock so that broadcast packets can be received over WiFi
					 * */
					WifiManager wifiManager = (WifiManager) RouterSDK
							.getContext().getApplicationContext()
							.getSystemService(Context.WIFI_SERVICE); 
					// Without this lock the WiFi interface may drop broadcast replies addressed to
					// other hosts.
					lock = wifiManager.createMulticastLock("smartroute udp");
					lock.acquire();

					//No message given, return the current result
					if( msg == null){
						
						return result;
					}
					
					timeout = i_msg.timeOut;
					oid = i_msg.strSessionId;
					ms = new MulticastSocket();
					// Replies are expected on this fixed port. The listener starts before the
					// first send so a fast reply is not missed.
					ds = new MulticastSocket(8888);
					thread = new Thread(this);
					thread.start();
					JSONObject jsonObj = new JSONObject();
					JSONObject params = new JSONObject();
					params.put("version", "3.0");

					jsonObj.put("jsonrpc", "2.0");
					jsonObj.put("id", "0");
					jsonObj.put("method", "Search");
					jsonObj.put("params", params);
					
					byte[] bs = jsonObj.toString().getBytes();
					if (ms != null) {
						// The target can be overridden through a system property and defaults to
						// the limited broadcast address.
						InetAddress server = InetAddress
								.getByName(System.getProperty("irouter.search.address", "255.255.255.255"));
						LogUtils.logd(TAG, "UDP SERVER URL : "
								+ server.getHostAddress());
						DatagramPacket dp = new DatagramPacket(bs, bs.length, server,
								8887);
						LogUtils.logd(TAG, String.valueOf(jsonObj.toString()));
						// resend once per second until a reply arrives or the timeout runs out
						while (timeout-- > 0) {
							if (bRecv) {
								break;
							}
							ms.send(dp);
							Thread.sleep(1000L);
						} 
					}
						
				 
				} catch (IOException e) {
					e.printStackTrace();
					rType = ZNetResult.RESULT_TYPE.RESULT_CONNECT_ERROR; 
				} catch (JSONException e) {
					e.printStackTrace();
					rType = ZNetResult.RESULT_TYPE.RESULT_CONNECT_ERROR;
				} catch (InterruptedException e) {
					e.printStackTrace();
					rType = ZNetResult.RESULT_TYPE.RESULT_CONNECT_ERROR;
				}  

		try {
			if (ms != null) {
				if (!ms.isClosed())
					ms.close();
			}
		} catch (Exception e1) {
			LogUtils.logd(TAG, e1.getMessage());
		}

		try {
			// Closing ds also makes a blocked receive() in run() throw, which ends the listener
			// thread when no reply came.
			if (ds != null) {
				if (!ds.isClosed())
					ds.close();
			}
		} catch (Exception e1) {
			LogUtils.logd(TAG, e1.getMessage());
		}
        
		return result;
	} 

	@Override
	public void run() {
		byte[] bs = new byte[1024];
		DatagramPacket dp = new DatagramPacket(bs, bs.length);
		if (ds == null) {
			return;
		}
		try { 
			while (true) {
				ds.receive(dp);
				if (ds != null && !ds.isClosed()) {
					String reply = new String(bs, 0, dp.getLength());

					// With a session id set, replies that don't contain it are skipped and
					// listening continues.
					if (!TextUtils.isEmpty(oid) && !reply.contains(oid)) {
						continue;
					}
					// result and ipAddress are written before the volatile bRecv, so the send loop
					// sees them once it sees the flag.
					result = reply;
					ipAddress = dp.getAddress().getHostAddress();
					bRecv = true;
					LogUtils.logd(TAG, "client ip : " + result);
					// Only the first accepted reply is kept; closing the socket stops further
					// receives.
					ds.close();
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
