package lib.router.net.mqtt;

import android.os.Binder;

/**
 * Binder that MQTTMgrService returns from onBind. The service runs in the app's own process, so
 * NetUtils takes the service object straight from it.
 */
public class MqttServiceBinder extends Binder {

	private final MQTTMgrService service;

	public MqttServiceBinder(MQTTMgrService service) {
		this.service = service;
	}

	public MQTTMgrService getService() {
		return service;
	}
}
