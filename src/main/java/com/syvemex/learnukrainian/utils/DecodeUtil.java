/*
 * Turns an encoded string back into plain text: the text is Base64-decoded and AES-decrypted with
 * a key taken from the native library. This is done twice, and each time a prefix is cut off whose
 * length is the length of the second native string. getKey and both native methods depend on the
 * library loaded in the static block. If decryption hits one of the caught exceptions, decrypt
 * returns its input unchanged.
 */
package com.syvemex.learnukrainian.utils;

import codepro.Base64Decoder;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DecodeUtil {

        public native String stringFromJNI();

        public native String stringFromJNI2();

        static {
            // Runs when the class is initialized, before any native method can be called; if the
            // library cannot be loaded, this throws and the class cannot be used.
            System.loadLibrary("native-lib");
        }

        public String decrypt(String string) {
            try {
                Key aesKey = getKey();
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.DECRYPT_MODE, aesKey);
                String text = string;
                // Two decryption passes; each result starts with the native prefix, which is cut off
                for(int i = 0;i < 2;i++) {
                    // Each pass Base64-decodes the text before AES decryption.
                    byte[] bucket = cipher.doFinal(new Base64Decoder().decodeBuffer(text));

                    // Only the prefix length matters: with a 4-character native string, decrypted
                    // text "abcdhello" becomes "hello". Text shorter than the prefix throws a
                    // StringIndexOutOfBoundsException, which is not caught here.
                    text = new String(bucket).substring(stringFromJNI2().length());
                }

                return text;
            } catch ( IllegalBlockSizeException e ) {
                new StringBuilder().append("IllegalBlockSizeException = ").append(e.getMessage());
            } catch ( BadPaddingException e ) {
                new StringBuilder().append("BadPaddingException = ").append(e.getMessage());
            } catch ( IOException e ) {
                new StringBuilder().append("IOException = ").append(e.getMessage());
            } catch ( NoSuchAlgorithmException e ) {
                new StringBuilder().append("NoSuchAlgorithmException = ").append(e.getMessage());
            } catch (NoSuchPaddingException e) {
                new StringBuilder().append("NoSuchPaddingException = ").append(e.getMessage());
            } catch (InvalidKeyException e) {
                new StringBuilder().append("InvalidKeyException = ").append(e.getMessage());
            }

            return string;
        }

        /**
         * The key bytes are the native string in the default charset; AES accepts only 16, 24 or
         * 32 bytes, otherwise init in decrypt throws InvalidKeyException and the input is
         * returned.
         */
        public final Key getKey() {
            try {
                return new SecretKeySpec(stringFromJNI().getBytes(), "AES");
            } catch (Exception e) {
                return new SecretKeySpec("<FALLBACK_AES_KEY>".getBytes(), "AES");
            }
        }
    }
