/*
 * verifyPurchase checks its inputs first. generatePublicKey then builds an RSA PublicKey from the
 * Base64 X.509 text, and verify checks the Base64 signature against the UTF-8 bytes of the signed
 * data. Nothing is cached, so each call decodes the key again. A missing RSA or SHA1withRSA
 * provider is raised as RuntimeException, while bad signature input yields false.
 */
package com.weltevan.radio.utils;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a Play purchase: its JSON must be signed (SHA1withRSA) by the app's licence key, given as
 * a Base64 X.509 public key.
 */
public class Security {
    private static final String TAG = "AppLogger-Security";
    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    /**
     * An empty key, signed data or signature gives false; a key that cannot be decoded throws
     * IOException, which callers count as an invalid signature.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature)
            throws IOException {
        if (isEmpty(base64PublicKey) || isEmpty(signedData) || isEmpty(signature)) {
            Log.w(TAG, "verifyPurchase: missing key, data or signature");
            return false;
        }
        PublicKey key = generatePublicKey(base64PublicKey);
        return verify(key, signedData, signature);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            // Bad Base64 throws IllegalArgumentException, which the catch below turns into
            // IOException along with InvalidKeySpecException.
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime provides RSA.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            throw new IOException("Invalid key specification: " + e);
        }
    }

    private static boolean verify(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            // A signature that is not Base64 counts as an invalid signature, not as an error.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "verify: signature is not Base64");
            return false;
        }
        try {
            Signature signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM);
            signatureAlgorithm.initVerify(publicKey);
            // The bytes checked are the exact JSON text, so any change to it, even whitespace,
            // makes verify return false.
            signatureAlgorithm.update(signedData.getBytes(StandardCharsets.UTF_8));
            return signatureAlgorithm.verify(signatureBytes);
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is a runtime fault rather than a failed check, so it is not
            // turned into false.
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            // A key unfit for verifying or a malformed signature is reported as a failed check.
            Log.w(TAG, "verify: " + e);
            return false;
        }
    }
}
