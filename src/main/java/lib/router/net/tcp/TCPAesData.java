/*
 * Sends one JSON request over a new TCP socket as Aes-encrypted bytes, reads back an encrypted
 * reply, and passes the decrypted text to the request's handler. doInBackground connects and sets
 * the read timeout. It then starts a second thread that runs run() to write the request, and reads
 * the reply on the background thread. Both threads share socket, message, rType and hasSend.
 * onPostExecute then parses result as JSON on the main thread and wraps it with the final status
 * in a ZNetResult.
 */
package lib.router.net.tcp;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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

public class TCPAesData extends AsyncTask<Message, Void, String> implements Runnable {
	public static String TAG = "TCPGetData";

	private Message message;
	private Socket socket;
	Thread thread;
	private PrintWriter out = null;

	OutputStream mPrintWriterClient = null;
	InputStream mBufferedReaderClient = null;

	private String result = "";
	/**
	 * Starts as OK; either thread overwrites it on failure, and onPostExecute may change it again.
	 */
	private RESULT_TYPE rType = RESULT_TYPE.RESULT_OK;
	/**
	 * Set by the writer thread only after the encrypted bytes are flushed; onPostExecute uses it
	 * to decide how a failure is reported.
	 */
	private Boolean hasSend = false;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	public void run() {
		// run() is only meant to start after doInBackground has created and connected the socket.
		if (socket == null) {
			return;
		}
		try {
			irouter_Message msg = (irouter_Message) message.obj;
			if ((msg == null) || (msg.request == null)) {
				return;
			}
			LogUtils.logd("tldg", "send data src :" + msg.request.toString());
			// The whole request string is encrypted and written in one go, with no length prefix
			// or delimiter around the cipher bytes.
			byte[] mBuffer = Aes.encrypt(msg.request.toString().getBytes());
			LogUtils.logd("tldg", "send data encrypt :" + parseByte2HexStr(mBuffer));
			mPrintWriterClient = socket.getOutputStream();
			mPrintWriterClient.write(mBuffer);
			mPrintWriterClient.flush();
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

	public static String parseByte2HexStr(byte buf[]) {
		StringBuilder str = new StringBuilder();
		for (int i = 0; i < buf.length; i++) {
			// Masking with 0xFF treats the byte as unsigned and pads it to two digits: byte -1
			// gives "FF", byte 10 gives "a", which becomes "0A"; an empty array returns "".
			String hex = Integer.toHexString(buf[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			str.append(hex.toUpperCase());
		}
		return str.toString();
	}

	@Override
	protected String doInBackground(Message... params) {
		message = params[0];
		// The accumulation buffer caps the whole reply at 8 KB; bu holds a single read.
		byte[] mAccumulateBuffer = new byte[1024*8];
		byte[] bu= new byte[1024*8];
		// Becomes true only after connect returns, so a later timeout can be told apart from a
		// connect timeout.
		boolean connected = false;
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
				// The connect timeout is 2000 ms unless the request's params.connectTimeout
				// overrides it.
				cTimeOut = jParams.optInt("connectTimeout", 2000);
			}
			socket.connect(sockaddr, cTimeOut);
			connected = true;

			if (socket.isConnected()) {
				// msg.timeOut is in seconds and is raised to at least 2; for example, 0 becomes 2,
				// giving a 2000 ms limit per read.
				if (msg.timeOut <= 1) {
					msg.timeOut = 2;
				}
				socket.setSoTimeout(msg.timeOut * 1000);
				mBufferedReaderClient  = socket.getInputStream();
				// The writer thread starts only once the input stream is ready, so sending and
				// reading run concurrently.
				thread = new Thread(this);
				thread.start();

				int ipnum = 0;
				while (true) {
					int length = mBufferedReaderClient.read(bu);
					LogUtils.logd("tldg", "recv data src :" + parseByte2HexStr(bu));

					if (length < 0) {
						rType = RESULT_TYPE.RESULT_CONNECT_ERROR;
						break;
					}
					// For example, with ipnum 8000 and a 300-byte read, 300 > 192 throws, and the
					// outer catch turns that into RESULT_CONNECT_ERROR.
					if (length > mAccumulateBuffer.length - ipnum) {
						throw new IOException("response exceeds receive buffer size");
					}
					System.arraycopy(bu, 0, mAccumulateBuffer, ipnum, length);
					ipnum += length;
					// Decryption is given exactly the bytes received so far, not the padded 8 KB
					// buffer.
					byte[] databufs = new byte[ipnum];
					System.arraycopy(mAccumulateBuffer, 0, databufs, 0, ipnum);

					// Every byte received so far is decrypted on each pass. If decryption fails,
					// for example on a partial cipher text, the exception is swallowed and the
					// loop reads again until decryption succeeds, the stream ends or a read times
					// out.
					try {
						byte[] AES = Aes.decrypt(databufs);
						LogUtils.logd("tldg", "recv data decrypt :" + parseByte2HexStr(databufs));

						String response = new String(AES, "UTF-8");

						LogUtils.logd("tldg", "recv data decrypt end :" + response);
						result = response;
						break;
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SocketTimeoutException e) {
			LogUtils.loge("tldg", "SocketTimeoutException");
			e.printStackTrace();
			// a timeout while connecting counts as a connection error, one while reading as a timeout
			rType = connected ? RESULT_TYPE.RESULT_TIMEOUT : RESULT_TYPE.RESULT_CONNECT_ERROR;
		} catch (SocketException e) {
			e.printStackTrace();
			rType = RESULT_TYPE.RESULT_CONNECT_ERROR;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			rType = RESULT_TYPE.RESULT_CONNECT_ERROR;
		} catch (IOException e) {
			e.printStackTrace();
			rType = RESULT_TYPE.RESULT_CONNECT_ERROR;
		} catch (Exception e) {
			e.printStackTrace();
			rType = RESULT_TYPE.RESULT_CONNECT_ERROR;
		}

		// The socket is closed on every path; the writer thread is not joined.
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		LogUtils.logd("tldg", "doInBackground content : " + result);
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		Log.i(TAG, "recv:"+result);
		irouter_Message msg = (irouter_Message) this.message.obj;
		if (msg == null) {
			return;
		}
		JSONObject oRecv = null;
		try {
			oRecv = new JSONObject(result);
			// oRecv is assigned before the id lookup, so a reply without "id" is still passed on;
			// only text that is not JSON leaves oRecv null.
			int id = oRecv.getInt("id");
		} catch (JSONException je) {
			LogUtils.loge(TAG, "onPostExecute is not a json string:"+result);
			je.printStackTrace();
		}
		// A result reaches the handler only for a non-negative msg.id and a non-null handler.
		if (msg.id >= 0) {
			if (msg.handler != null) {
				Message m = msg.handler.obtainMessage();
				ZNetResult znResult = new ZNetResult(SmartAPI.SEND_TYPE.SEND_TCP);
				znResult.response = oRecv;
				// Once the request was sent, any failure is reported as a timeout; for example,
				// the stream ending after the send becomes RESULT_TIMEOUT instead of
				// RESULT_CONNECT_ERROR.
				if (hasSend && rType != RESULT_TYPE.RESULT_OK) {
					rType = RESULT_TYPE.RESULT_TIMEOUT;
				}
				znResult.resultTpe = rType;
				m.obj = znResult;
				msg.handler.sendMessage(m);
			}
		} else {
			LogUtils.loge(TAG, "id ");
		}
		super.onPostExecute(result);

	}

}
