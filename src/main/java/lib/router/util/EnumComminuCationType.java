/*
 * Lists the three transport kinds: TCP, UDP and MQTT.
 */
package lib.router.util;

public enum EnumComminuCationType {
	TCP_TYPE,
	UDP_TYPE,
	MQTT_TYPE
}
