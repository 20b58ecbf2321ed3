/* Stand-in for the secure storage plugin's value cipher (Flutter plugin, not served). */
package securestorage;

public interface StorageCipher {
  byte[] encrypt(byte[] input) throws Exception;
}
