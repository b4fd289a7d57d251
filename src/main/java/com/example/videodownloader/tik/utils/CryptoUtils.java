/*
 * AES/CBC with PKCS5 padding, returned as Base64. Any failure returns null after printing the
 * stack trace, for example a key that is not 16, 24 or 32 bytes, or an IV that is not 16 bytes.
 */
package com.example.videodownloader.tik.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {


    public static String encryptAes(String key, String initVector, String value) {
        try {
            // ISO-8859-1 maps each character up to U+00FF to exactly one byte, so a 16-character
            // key yields a 16-byte AES-128 key.
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes("ISO-8859-1"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("ISO-8859-1"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            byte[] encrypted = cipher.doFinal(value.getBytes());
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
