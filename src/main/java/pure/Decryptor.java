/*
 * Decrypts a byte array with the given key; security failures throw.
 */
package pure;

import java.security.GeneralSecurityException;

public interface Decryptor {
    public byte[] decrypt(byte[] key, byte[] data) throws GeneralSecurityException;
}
