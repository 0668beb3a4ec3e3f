/*
 * Builds and caches a single SSLSocketFactory for mutual TLS from two BKS keystores, which
 * RouterSDK finds by name among the raw resources.
 */
package lib.router.net.mqtt;

import android.content.res.Resources;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import lib.router.RouterSDK;

public class Utils {

	/**
	 * The one password opens both stores and also unlocks the client key in the key manager.
	 */
	private static final String KEYSTORE_PASSWORD = "KEYSTORE_PASSWORD";

	private static SSLSocketFactory factory = null;

	/**
	 * Mutual TLS with the same stores MQTTClient uses: the raw BKS resources "client" (own key)
	 * and "ca" (trusted issuer). Built once; a failure throws and the next call tries again.
	 */
	public static synchronized SSLSocketFactory getSSLSocketFactory() throws Exception {
		if (factory == null) {
			// This needs RouterSDK to have a context. A null context throws here and leaves
			// nothing cached.
			Resources res = RouterSDK.getContext().getResources();
			KeyStore keyStore = loadStore(res, "client");
			KeyManagerFactory kmFactory = KeyManagerFactory.getInstance("X509");
			kmFactory.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
			TrustManagerFactory tmFactory = TrustManagerFactory.getInstance("X509");
			// Only the "ca" store decides which server certificates are accepted.
			tmFactory.init(loadStore(res, "ca"));
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(kmFactory.getKeyManagers(), tmFactory.getTrustManagers(), new SecureRandom());
			factory = sslContext.getSocketFactory();
		}
		return factory;
	}

	private static KeyStore loadStore(Resources res, String rawName) throws Exception {
		KeyStore store = KeyStore.getInstance("BKS");
		InputStream in = res.openRawResource(RouterSDK.getRawID(rawName));
		try {
			store.load(in, KEYSTORE_PASSWORD.toCharArray());
		} finally {
			// The stream is closed in finally, so it is released even when the password or the
			// store format is wrong.
			in.close();
		}
		return store;
	}
}
