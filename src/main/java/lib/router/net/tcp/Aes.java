package lib.router.net.tcp;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts whole messages between the app and the router: the LAN search datagrams
 * (RouterSearchTask) and the TCP requests and replies (TCPAesData).
 * The scheme is AES-128/GCM with the key shared by app and router. Each message is a fresh random
 * 12-byte IV followed by the ciphertext and its 16-byte tag, so a message cut at any point fails
 * the tag check and decrypt throws; TCPAesData relies on that to read on until the reply is whole.
 */
public class Aes {

	private static final String TRANSFORMATION = "AES/GCM/NoPadding";

	/** AES-128 key shared by the app and the router. */
	private static final byte[] KEY = {
			(byte) 0x87, (byte) 0xc9, (byte) 0xe5, 0x58, 0x63, 0x7b, 0x72, 0x10, 0x03,
			0x51, (byte) 0x8f, 0x1e, (byte) 0xb8, (byte) 0xf2, (byte) 0x98, (byte) 0x9d };

	private static final int IV_LENGTH = 12;

	private static final int TAG_BITS = 128;

	private static final SecureRandom random = new SecureRandom();

	/**
	 * Returns IV + ciphertext + tag, 28 bytes longer than the input.
	 */
	public static byte[] encrypt(byte[] data) {
		try {
			byte[] iv = new byte[IV_LENGTH];
			random.nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new GCMParameterSpec(TAG_BITS, iv));
			byte[] sealed = cipher.doFinal(data);
			byte[] out = new byte[IV_LENGTH + sealed.length];
			System.arraycopy(iv, 0, out, 0, IV_LENGTH);
			System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
			return out;
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("AES encrypt failed", e);
		}
	}

	/**
	 * Throws when the message is incomplete, altered or not made by encrypt with this key.
	 */
	public static byte[] decrypt(byte[] data) throws Exception {
		if (data == null || data.length < IV_LENGTH + TAG_BITS / 8) {
			throw new GeneralSecurityException("incomplete message");
		}
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
		return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
	}
}
