package com.torrotia.entity;

/**
 * platform-info 返回的公钥: Base64 of an X.509 RSA public key, used by EncryptUtil.rsaEncrypt.
 */
public class RSAPubKey {
    private String rsa;

    public String getRsa() {
        return rsa;
    }
}
