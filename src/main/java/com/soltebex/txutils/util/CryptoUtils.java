/*
 * Turns text into Base64 AES ciphertext and back with one fixed key. Both methods build a new
 * Cipher on each call, and cipher failures become IllegalStateException.
 */
package com.soltebex.txutils.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密、响应解密：AES/ECB/PKCS5Padding，密文为 Base64（NO_WRAP）文本，UTF-8 明文
 */
public class CryptoUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    /**
     * Sixteen ASCII characters give a 16-byte key, which selects AES-128.
     */
    private static final byte[] KEY = "TxNnazxBicYai374".getBytes(Charset.forName("UTF-8"));

    /**
     * Any cipher failure is rethrown as IllegalStateException; a null argument throws
     * NullPointerException.
     */
    public static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // PKCS5 padding rounds up to 16-byte blocks; for example 5 UTF-8 bytes become 16
            // bytes, which is 24 Base64 characters.
            byte[] out = cipher.doFinal(plain.getBytes(Charset.forName("UTF-8")));
            // NO_WRAP leaves out line breaks, so the result fits in one parameter value.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A null argument throws NullPointerException from trim.
     */
    public static String decrypt(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // Surrounding whitespace is trimmed, and DEFAULT decoding also accepts line-wrapped
            // Base64.
            byte[] out = cipher.doFinal(Base64.decode(encrypted.trim(), Base64.DEFAULT));
            return new String(out, Charset.forName("UTF-8"));
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException(e);
        }
    }
}
