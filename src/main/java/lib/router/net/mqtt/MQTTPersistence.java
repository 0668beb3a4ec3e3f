/*
 * SQLite store of sent MQTT packets, one row per packet id holding its message id, timestamp and
 * payload bytes. The single instance is built on the application context, and the three data
 * methods synchronize on it, so adds, removals and the replay read never interleave.
 * addSentMessage and removeMessageForPacketId wrap any database RuntimeException in
 * MQTTPersistenceException, while getAllSentMessages logs the error and returns whatever it read.
 */
package lib.router.net.mqtt;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import lib.router.util.LogUtils;

/**
 * Keeps the packets MQTTService has sent with QoS above zero until the broker acknowledges them,
 * in an SQLite table, so they can be sent again after a reconnect or a restart.
 */
public class MQTTPersistence extends SQLiteOpenHelper {

	private static final String TAG = "MQTTPersistence";
	private static final String DB_NAME = "mqtt_persistence.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE = "sent_messages";

	private static MQTTPersistence instance = null;

	public static synchronized MQTTPersistence getInstance(Context context) {
		if (instance == null) {
			// The application context keeps the singleton from holding on to an Activity. Only the
			// first caller's context is ever used.
			instance = new MQTTPersistence(context.getApplicationContext());
		}
		return instance;
	}

	private MQTTPersistence(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (packet_id TEXT PRIMARY KEY, msg_id INTEGER, time INTEGER, payload BLOB)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any change of DB_VERSION drops all stored packets instead of migrating them.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	/**
	 * A packet sent again keeps a single row.
	 */
	public synchronized void addSentMessage(MQTTPacket packet) throws MQTTPersistenceException {
		ContentValues values = new ContentValues();
		values.put("packet_id", packet.getPacketId());
		values.put("msg_id", packet.getMsgId());
		values.put("time", packet.getTime());
		values.put("payload", packet.getMessage());
		try {
			// CONFLICT_REPLACE overwrites the row with the same packet_id, replacing its time and
			// payload. A result of -1 means the insert failed without throwing.
			if (getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
				throw new MQTTPersistenceException("unable to store packet " + packet.getPacketId());
			}
		} catch (RuntimeException e) {
			throw new MQTTPersistenceException("unable to store packet " + packet.getPacketId() + ": " + e.getMessage());
		}
	}

	public synchronized void removeMessageForPacketId(String packetId) throws MQTTPersistenceException {
		try {
			// Deleting an id that has no row is not an error; nothing is removed.
			getWritableDatabase().delete(TABLE, "packet_id = ?", new String[] { packetId });
		} catch (RuntimeException e) {
			throw new MQTTPersistenceException("unable to remove packet " + packetId + ": " + e.getMessage());
		}
	}

	/**
	 * Oldest first. A read error gives the packets read so far.
	 */
	public synchronized List<MQTTPacket> getAllSentMessages() {
		List<MQTTPacket> packets = new ArrayList<MQTTPacket>();
		Cursor cursor = null;
		try {
			// The column order fixes the cursor indexes read below: 0 packet_id, 1 payload, 2
			// msg_id, 3 time.
			cursor = getReadableDatabase().query(TABLE, new String[] { "packet_id", "payload", "msg_id", "time" },
					null, null, null, null, "time ASC");
			while (cursor.moveToNext()) {
				packets.add(new MQTTPacket(cursor.getString(0), cursor.getBlob(1), cursor.getLong(2), cursor.getLong(3)));
			}
		} catch (RuntimeException e) {
			LogUtils.loge(TAG, "Unable to read stored packets", e);
		} finally {
			if (cursor != null) {
				// The cursor is closed in finally, so a failed read does not leak it.
				cursor.close();
			}
		}
		return packets;
	}
}
