/*
 * Sends one JSON request over a new TCP socket as a plain text line and reads the reply until the
 * bytes received so far parse as a JSON object. doInBackground connects and applies the timeouts.
 * It then starts a thread running run() to write the request while it reads on the background
 * thread. The two threads share rType and hasSend. onPostExecute parses the reply on the main
 * thread and posts a ZNetResult with the status to the request's handler.
 */
package lib.router.net.tcp;

import android.os.AsyncTask;
import android.os.Message;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import lib.router.logic.SmartAPI;
import lib.router.net.irouter_Message;
import lib.router.util.LogUtils;
import lib.router.util.ZNetResult;
import lib.router.util.ZNetResult.RESULT_TYPE;

import org.json.JSONException;
import org.json.JSONObject;

public class TCPGetData extends AsyncTask<Message, Void, String> implements Runnable {
	public static String TAG = "TCPGetData";

	private Message message;
	private Socket socket;
	Thread thread;
	private PrintWriter out = null;

	private String result = "";
	private RESULT_TYPE rType = RESULT_TYPE.RESULT_OK;
	/**
	 * Set by the writer thread after the flush; onPostExecute reports any non-OK status as a
	 * timeout once this is true.
	 */
	private Boolean hasSend = false;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	public void run() {
		if (socket == null) {
			return;
		}
		try {
			irouter_Message msg = (irouter_Message) message.obj;
			if ((msg == null) || (msg.request == null)) {
				return;
			}
			// println ends the request with the platform line separator, and PrintWriter encodes
			// it with the default charset.
			out = new PrintWriter(socket.getOutputStream());
			out.println(msg.request.toString());
			out.flush();
			hasSend = true;
			LogUtils.logd(TAG, "send:" + msg.request.toString());
		} catch (SocketTimeoutException e) {
			LogUtils.loge(TAG, "SocketTimeoutException");
			e.printStackTrace();
			rType = RESULT_TYPE.RESULT_TIMEOUT;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String doInBackground(Message... params) {
		message = params[0];
		byte[] mAccumulateBuffer = new byte[1024*8];
		byte[] bu= new byte[1024*8];
		try {
			irouter_Message msg = (irouter_Message) message.obj;
			if ((msg == null) || (msg.request == null)) {
				return "";
			}
			socket = new Socket();
			SocketAddress sockaddr = new InetSocketAddress(msg.destAddress, msg.port);
			LogUtils.logd(TAG, "TCP SERVER URL : " + msg.destAddress + ":" + msg.port);
			int cTimeOut = 2000;
			JSONObject jParams = msg.request.optJSONObject("params");
			if(jParams != null)	{
				// Connects with a 2000 ms limit unless params.connectTimeout in the request gives
				// another value.
				cTimeOut = jParams.optInt("connectTimeout", 2000);
			}
			socket.connect(sockaddr, cTimeOut);

			if (socket.isConnected()) {
				// The read timeout is in seconds with a minimum of 2, so timeOut 1 gives 2000 ms
				// per read.
				if (msg.timeOut <= 1) {
					msg.timeOut = 2;
				}
				socket.setSoTimeout(msg.timeOut * 1000);

				DataInputStream mBufferedReaderClient = new DataInputStream(socket.getInputStream());
				thread = new Thread(this);
				thread.start();

				String recvstr = "";
				int ipnum = 0;
				while (true) {
					int length = mBufferedReaderClient.read(bu);

					if (length >=0) {
						// The 8 KB accumulation buffer bounds the reply; a read that would
						// overflow it throws, which ends as RESULT_CONNECT_ERROR.
						if (length > mAccumulateBuffer.length - ipnum) {
							throw new IOException("response exceeds receive buffer size");
						}
						System.arraycopy(bu, 0, mAccumulateBuffer, ipnum, length);
						ipnum += length;
						// The whole prefix is decoded again on each pass, so a multi-byte
						// character split across reads only fails the parse and waits for more
						// bytes.
						recvstr = new String(mAccumulateBuffer, 0,ipnum, "UTF-8");
						try {
							// Parsing is the completeness test: "{\"id\":1" fails and the loop
							// reads more, while "{\"id\":1}" passes and the loop ends.
							new JSONObject(recvstr);
						}  catch (JSONException je) {
							// not a complete JSON object yet, keep reading
							continue;
						}
					} else {
						// When the stream ends, the loop still falls through and stores whatever
						// partial text has accumulated as the result.
						rType = RESULT_TYPE.RESULT_CONNECT_ERROR;
					}

					// recvstr starts as "" and is only ever set to decoded text, so result always
					// takes the accumulated text.
					if (recvstr != null) {
						result = recvstr;
					}
					break;
				}
			}
		} catch (SocketTimeoutException e) {
			LogUtils.loge(TAG, "SocketTimeoutException");
			e.printStackTrace();
			// Here a timeout while connecting and one while reading both map to RESULT_TIMEOUT.
			rType = RESULT_TYPE.RESULT_TIMEOUT;
		} catch (SocketException e) {
			e.printStackTrace();
			rType = RESULT_TYPE.RESULT_CONNECT_ERROR;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			rType = RESULT_TYPE.RESULT_CONNECT_ERROR;
		} catch (IOException e) {
			e.printStackTrace();
			rType = RESULT_TYPE.RESULT_CONNECT_ERROR;
		}

		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		LogUtils.logd(TAG, "doInBackground content : " + result);
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		LogUtils.logd(TAG, "recv:" + result);
		irouter_Message msg = (irouter_Message) this.message.obj;
		if (msg == null) {
			return;
		}
		JSONObject oRecv = null;
		try {
			oRecv = new JSONObject(result);
			// The id lookup only checks that the field exists; if it fails, oRecv keeps the parsed
			// object, and only text that is not JSON leaves it null.
			int id = oRecv.getInt("id");
		} catch (JSONException je) {
			LogUtils.loge(TAG, "onPostExecute is not a json string:"+result);
			je.printStackTrace();
		}
		if (msg.id >= 0) {
			if (msg.handler != null) {
				Message m = msg.handler.obtainMessage();
				ZNetResult znResult = new ZNetResult(SmartAPI.SEND_TYPE.SEND_TCP);
				znResult.response = oRecv;
				// A failure after the request was written is reported as a timeout, whatever the
				// cause.
				if (hasSend && rType != RESULT_TYPE.RESULT_OK) {
					rType = RESULT_TYPE.RESULT_TIMEOUT;
				}
				znResult.resultTpe = rType;
				m.obj = znResult;
				msg.handler.sendMessage(m);
			}
		} else {
			LogUtils.logd(TAG, "id ");
		}
		super.onPostExecute(result);

	}

}
