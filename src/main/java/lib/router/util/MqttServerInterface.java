package lib.router.util;

/**
 * Reports whether the local service started successfully.
 */
public interface MqttServerInterface {
	void onServiceConnected (boolean IsSuccessed);	// 本地服务开启回调接口
}
