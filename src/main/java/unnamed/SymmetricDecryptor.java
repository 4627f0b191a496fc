/*
 * Decrypts hex-encoded ciphertext into a string, using a key taken from a string's bytes.
 * decryptString chains padKey, hexToBytes and decryptBytes, and any failure becomes a printed
 * message and a null result.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SymmetricDecryptor {
    public static byte[] decryptBytes(byte[] key, byte[] encryptedBytes) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, StringDecoder.decode("", ""));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode("", ""));
        int blockSize = cipher.getBlockSize();
        // The IV is a fresh array one block long, so it holds only zero bytes, and the ciphertext
        // must have been produced with that same IV.
        byte[] initializationVector = new byte[blockSize];
        IvParameterSpec ivSpec = new IvParameterSpec(initializationVector);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
        return cipher.doFinal(encryptedBytes);
    }

    private static byte[] padKey(byte[] keyBytes) throws Exception {
        byte[] paddedKey = new byte[16];
        // Null or empty key bytes throw here; decryptString catches that and returns null.
        if (keyBytes == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        if (keyBytes.length == 0) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        if (keyBytes.length < 16) {
            // A shorter key is copied into the 16-byte array and the rest is zero-filled: a 5-byte
            // key fills indexes 0 to 4 and leaves 5 to 15 as zero.
            for (int index = 0; index < 16; index++) {
                if (index < keyBytes.length) {
                    paddedKey[index] = keyBytes[index];
                } else {
                    paddedKey[index] = 0x00;
                }
            }
        }

        return paddedKey;
    }

    public static byte[] hexToBytes(String hexString) {
        int length = hexString.length();
        byte[] byteArray = new byte[length / 2];

        // A trailing odd character is ignored
        for (int i = 0; i + 1 < length; i += 2) {
            // Each pair of characters is parsed in base 16 and narrowed to a byte, so "ff" gives
            // 255 and then -1; a pair that is not hex throws NumberFormatException.
            byteArray[i / 2] = (byte) Integer.valueOf(hexString.substring(i, i + 2), 16).intValue();
        }
        return byteArray;
    }

    public static String decryptString(String keyStr, String encryptedHex) {
        try {
            byte[] key = padKey(keyStr.getBytes());
            byte[] encryptedBytes = hexToBytes(encryptedHex);
            byte[] decryptedBytes = decryptBytes(key, encryptedBytes);
            return new String(decryptedBytes);
        } catch (Exception e) {
            System.out.println(StringDecoder.decode("", "") + e);
            return null;
        }
    }
}
