package lib.router.net.mqtt;

import java.util.UUID;

/**
 * One outgoing MQTT payload. msgId is the request id of the message it carries; packetId is unique
 * per packet and is the key MQTTPersistence stores it under.
 */
public class MQTTPacket {

	private final String packetId;
	private final byte[] message;
	private final long msgId;
	private final long time;

	public MQTTPacket(byte[] message, long msgId, long time) {
		this(UUID.randomUUID().toString(), message, msgId, time);
	}

	/**
	 * Rebuilds a stored packet with its original id.
	 */
	MQTTPacket(String packetId, byte[] message, long msgId, long time) {
		this.packetId = packetId;
		this.message = message;
		this.msgId = msgId;
		this.time = time;
	}

	public String getPacketId() {
		return packetId;
	}

	public byte[] getMessage() {
		return message;
	}

	public long getMsgId() {
		return msgId;
	}

	long getTime() {
		return time;
	}
}
