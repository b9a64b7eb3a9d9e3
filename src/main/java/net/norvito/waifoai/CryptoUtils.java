package net.norvito.waifoai;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's side of the server's crypto: AES/ECB/PKCS5Padding with a key's first 16 characters,
 * RSA/ECB/PKCS1Padding with the app's key pair, and the server's public key (m, e).
 */
public class CryptoUtils {
    private static KeyPair keyPair;
    private static String publicKey;

    /** Made once per process; JoinRequest sends Base64 of its public key's X.509 bytes. */
    public static synchronized KeyPair getKeyPair() {
        if (keyPair == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keyPair = generator.generateKeyPair();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return keyPair;
    }

    /** Base64 (NO_WRAP) of text encrypted with the first 16 characters of key; throws if that fails. */
    public static String encryptAes(Context context, String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts the server's Base64 RSA text; null when it can't (JoinSuccessListener catches only JSON errors). */
    public static String decryptRsa(Context context, PrivateKey privateKey, String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(cipher.doFinal(Base64.decode(base64, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The server's key as the public-key reply gives it (hex modulus and exponent). */
    public static synchronized void setPublicKey(String m, String e) {
        publicKey = m + e;
    }

    /** m followed by e; AssociateRequest uses its first 16 characters as an AES key. Null until set. */
    public static synchronized String getPublicKey() {
        return publicKey;
    }
}
