/*
 * Tests Aes encrypt and decrypt. A sample JSON-RPC request must survive a round trip byte for
 * byte, and a ciphertext cut short must be refused with an exception.
 */
package lib.router.net.tcp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesTest {

	private static final byte[] MESSAGE =
			"{\"jsonrpc\":\"2.0\",\"id\":\"7\",\"method\":\"Search\",\"params\":{\"version\":\"3.0\"}}".getBytes();

	@Test
	public void roundTripsAMessage() throws Exception {
		assertArrayEquals(MESSAGE, Aes.decrypt(Aes.encrypt(MESSAGE)));
	}

	@Test
	public void refusesACutMessage() {
		byte[] sealed = Aes.encrypt(MESSAGE);
		// one byte short, and cut on a block boundary
		for (int length : new int[] { sealed.length - 1, sealed.length - 16, 10 }) {
			try {
				Aes.decrypt(Arrays.copyOf(sealed, length));
				// fail() throws AssertionError, an Error rather than an Exception, so it escapes
				// the catch below and fails the test.
				fail("decrypted a message cut to " + length + " bytes");
			} catch (Exception expected) {
			}
		}
	}
}
