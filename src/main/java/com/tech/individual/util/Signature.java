package com.tech.individual.util;

import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Signature {
    private static final String HMAC_SHA256_ALGORITHM = "HmacSHA256";

    /**
     * The method signs data with key using HMAC-SHA256 and returns the 32 bytes as lowercase hex.
     */
    public static String calculateRFC2104HMAC(String data, String key) throws SignatureException {
        String result;
        try {

            // get an hmac_sha256 key from the raw key bytes
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), HMAC_SHA256_ALGORITHM);

            // get an hmac_sha256 Mac instance and initialize with the signing key
            Mac mac = Mac.getInstance(HMAC_SHA256_ALGORITHM);
            mac.init(signingKey);

            // compute the hmac on input data bytes
            byte[] rawHmac = mac.doFinal(data.getBytes());

            StringBuilder hex = new StringBuilder();
            for (byte b : rawHmac) hex.append(String.format("%02x", b));
            result = hex.toString();

        } catch (Exception e) {
            // Any failure, such as a missing algorithm or an invalid key, is rethrown with only
            // the original message.
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
        return result;
    }
}
