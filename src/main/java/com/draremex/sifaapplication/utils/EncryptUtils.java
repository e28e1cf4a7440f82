/*
 * Produces lowercase hex digests used for request signing: an HMAC-SHA1 of data under key, or a
 * plain MD5 of data, both over UTF-8 bytes.
 */
package com.draremex.sifaapplication.utils;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * describe ： 请求签名.
 */
public class EncryptUtils {

    /**
     * HMAC-SHA1 of data with key, as lowercase hex.
     */
    public static String sigEncrypt(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            byte[] bytes = mac.doFinal(data.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0..255 so that %02x prints exactly two
                // digits: byte -1 becomes ff, not ffffffff. HMAC-SHA1 gives 20 bytes, so the
                // result has 40 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            // A missing algorithm or encoding, or a key that Mac rejects, ends as an unchecked
            // IllegalStateException instead of a returned value.
            throw new IllegalStateException(e);
        }
    }

    /**
     * MD5 of the UTF-8 bytes of data, as lowercase hex.
     */
    public static String encode(String data) {
        try {
            // MD5 gives 16 bytes, so the result has 32 hex characters.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
