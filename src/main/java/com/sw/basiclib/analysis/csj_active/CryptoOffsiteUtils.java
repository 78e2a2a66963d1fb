/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding and returns unwrapped Base64 text. A
 * single shared instance serves all callers, and every call builds its own Cipher, so calls don't
 * share cipher state.
 */
package com.sw.basiclib.analysis.csj_active;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 上报内容加密：AES/ECB/PKCS5Padding，密钥与后端共用，结果为 Base64
 */
public class CryptoOffsiteUtils {

    private static final String KEY = "pritania.offsite";
    private static final CryptoOffsiteUtils INSTANCE = new CryptoOffsiteUtils();

    public static CryptoOffsiteUtils getInstance() {
        return INSTANCE;
    }

    public String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The UTF-8 bytes of the key string are the AES key, so their length sets the key
            // size; a length other than 16, 24 or 32 bytes makes init throw.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // NO_WRAP keeps the Base64 output on one line, with no line breaks inside it.
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure, including a null content that fails at getBytes, comes out as an
            // unchecked IllegalStateException that wraps the cause.
            throw new IllegalStateException(e);
        }
    }
}
