package com.torrotia.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 加密工具
 */
public class EncryptUtil {
    private static final String TAG = "EncryptUtil";

    /**
     * RSA公钥加密. pubKey is the Base64 of an X.509 (SubjectPublicKeyInfo) RSA key, as platform-info
     * hands it out; the UTF-8 text is encrypted with RSA/ECB/PKCS1Padding and returned as Base64
     * on one line. A key that can't be used gives "".
     */
    public static String rsaEncrypt(String plain, String pubKey) {
        try {
            byte[] keyBytes = Base64.decode(pubKey, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "rsaEncrypt failed", e);
            return "";
        }
    }
}
