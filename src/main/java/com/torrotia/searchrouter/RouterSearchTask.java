/*
 * Finds routers on the local network by broadcasting an AES-encrypted JSON-RPC "Search" request
 * over UDP and collecting the encrypted replies. doInBackground takes a multicast lock, opens a
 * sending socket and a receiving socket bound to port 19991, and starts run() on its own thread as
 * the listener. It then sends the request tryTimes times, one second apart, to port 19990. Closing
 * the receiving socket ends the listener's blocking receive, and the listener thread is then
 * joined. Both threads share jsonArray, which run() fills with one entry per replying address and
 * onPostExecute hands to the caller's Handler.
 */
package com.torrotia.searchrouter;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

import lib.router.RouterSDK;
import lib.router.net.tcp.Aes;

import org.json.JSONArray;
import org.json.JSONObject;

public class RouterSearchTask extends AsyncTask<MessageData, Void, Object> implements Runnable {
    public static final String TAG = "RouterSearchTask";
    /**
     * Collected replies, one JSON object per sender address, each with an added "ipAddress" key;
     * written only by the listener thread and read after that thread has been joined.
     */
    private final JSONArray jsonArray = new JSONArray();
    /**
     * Held from doInBackground until onPostExecute so that Wi-Fi multicast and broadcast packets
     * reach the app for the whole search.
     */
    WifiManager.MulticastLock lock;
    /**
     * 发送搜索消息的udp协议
     */
    private MulticastSocket ms;
    /**
     * 接收路由器返回的udp协议
     */
    private MulticastSocket ds;

    private Thread thread;
    private String ipAddress;
    private MessageData messageData;

    /**
     * Runs on the main thread after doInBackground and posts the collected array as obj, with the
     * caller's type as what. If messageData or its handler is null nothing is sent, but the lock
     * is still released.
     */
    @Override
    protected void onPostExecute(Object o) {
        Message message;
        if (messageData != null && messageData.getHandler() != null) {
            message = messageData.getHandler().obtainMessage();
            message.obj = jsonArray;
            message.what = messageData.getType();
            messageData.getHandler().sendMessage(message);
        }
        if (lock != null) {
            lock.release();
        }
    }

    @Override
    protected Object doInBackground(MessageData... supports) {
        messageData = supports[0];
        try {
            WifiManager wifiManager = (WifiManager) RouterSDK.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            lock = wifiManager.createMulticastLock("wireless host udp");
            lock.acquire();
            int tryTimes = messageData.getTryTimes();
            ms = new MulticastSocket();
            // The listener socket is bound to 19991 and its thread started before the first
            // request goes out, so a reply that arrives during the first send can still be
            // received.
            ds = new MulticastSocket(19991);
            thread = new Thread(this);
            thread.start();
            JSONObject jsonObject = new JSONObject();
            JSONObject params = new JSONObject();
            params.put("version", "3.0");
            jsonObject.put("jsonrpc", "2.0");
            jsonObject.put("id", "0");
            jsonObject.put("method", "Search");
            jsonObject.put("params", params);

            byte[] sendBytes = jsonObject.toString().getBytes();
            byte[] encryBytes = Aes.encrypt(sendBytes);
            if (ms != null) {
                // The destination comes from the irouter.search.address system property and
                // defaults to the limited broadcast address 255.255.255.255.
                InetAddress destAddress = InetAddress.getByName(System.getProperty("irouter.search.address", "255.255.255.255"));
                DatagramPacket dp = new DatagramPacket(encryBytes, encryBytes.length, destAddress, 19990);
                Log.e(TAG, String.valueOf(sendBytes));
                // With tryTimes 3 the packet goes out three times over about three seconds, while
                // the listener collects during the sleeps. A value of zero or less sends nothing,
                // and the sockets are closed at once.
                while (tryTimes-- > 0) {
                    ms.send(dp); // 发送
                    Thread.sleep(1000);
                }
            }
        } catch (Exception e) {
            // Any failure here, such as a null WifiManager or a socket error, skips the remaining
            // sends but still falls through to the cleanup below.
            Log.e(TAG, "HostSearchTask doinbackground:" + e.getLocalizedMessage());
        }
        try {
            if (ms != null && !ms.isClosed()) {
                ms.close();// 一般在扫描完成后要关闭
            }
        } catch (Exception ex) {
            Log.e(TAG, "HostSearchTask doInBackground ms exception: " + ex.getMessage());
        }
        // Closing ds makes the blocked receive in run() throw, which ends its loop. The join then
        // waits, so jsonArray is complete before it is returned and posted.
        try {
            if (ds != null && !ds.isClosed()) {
                ds.close();// 一般在扫描完成后关闭
            }
            if (thread != null) {
                thread.join();
            }
        } catch (Exception ex) {
            Log.e(TAG, "HostSearchTask doInBackground ds exception: " + ex.getMessage());
        }
        return jsonArray;
    }

    /**
     * Listener thread body. It receives into an 8 KB buffer, decrypts each packet and adds the
     * resulting object unless an entry for the same sender address already exists. It leaves its
     * loop only through an exception, normally the one thrown once ds is closed.
     */
    @Override
    public void run() {
        // 接收多播的buffer，不能设置太大
        byte[] buffer = new byte[8 * 1024];
        // 接收多播的包
        DatagramPacket dp = new DatagramPacket(buffer, buffer.length);
        try {
            if (ds == null) {
                Log.e(TAG, "HostSearchTask run ds is null");
                return;
            }

            JSONObject returnObject;
            while (true) {
                // 套接字关闭后再次接收会抛出异常，从而结束循环
                do {
                    ds.receive(dp); // 读到的数据存在了dp中
                } while (ds == null || ds.isClosed());
                // Only the bytes received for this packet are copied, because decryption needs the
                // exact ciphertext length and not the whole 8 KB buffer.
                byte[] data = new byte[dp.getLength()];//take the very length of the data
                // 从buffer中拷贝到data中，如果是解密过程中，要解密data
                System.arraycopy(buffer, 0, data, 0, dp.getLength());
                // 解密收到的数据
                data = Aes.decrypt(data);

                String search = new String(data, "UTF-8");
                ipAddress = dp.getAddress().getHostAddress();
                // Reset so that a reply which fails to parse is not added. When the reply has a
                // "result" object, that inner object is stored; otherwise the whole reply is
                // stored.
                returnObject = null;
                try {
                    returnObject = new JSONObject(search);
                    if (returnObject.has("result")) {
                        returnObject = returnObject.getJSONObject("result");
                    }
                    returnObject.put("ipAddress", ipAddress);
                } catch (Exception ex) {
                    Log.e(TAG, "HostSearchTask onPostExecute exception: " + ex.getLocalizedMessage());
                }
                // 返回 结果处理
                boolean isHasData = false;
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // An entry counts as a duplicate when its "ipAddress" equals this sender's
                        // address, and an empty sender address is treated as already present, so
                        // repeated sends do not create repeated entries.
                        if (TextUtils.isEmpty(ipAddress) || object.get("ipAddress").equals(ipAddress)) {
                            isHasData = true;
                            break;
                        }
                    }
                }
                if (!isHasData && returnObject != null) {
                    jsonArray.put(returnObject);
                }
                Log.e(TAG, "result:" + jsonArray.toString());
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

}
