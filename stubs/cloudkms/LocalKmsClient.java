/*
 * Stand-in for a cloud KMS client (such as Tink's Google Cloud KMS or AWS KMS clients, which ask a
 * key management server to wrap and unwrap data keys). It serves the key URIs that start with the
 * prefix set in the system property "conecta.kms.keyUriPrefix" and encrypts for real with
 * AES-256-GCM, one key per key URI made on first use and kept for the life of the process. Any
 * other key URI is refused.
 */
package cloudkms;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KmsClient;
import com.google.crypto.tink.KmsClients;
import com.google.crypto.tink.subtle.AesGcmJce;
import com.google.crypto.tink.subtle.Random;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LocalKmsClient implements KmsClient {
  public static final String PREFIX_PROPERTY = "conecta.kms.keyUriPrefix";

  private static final Map<String, byte[]> KEYS = new ConcurrentHashMap<>();

  private final String keyUriPrefix;

  /** A client for the prefix the setting holds now; with no setting it supports no URI. */
  public LocalKmsClient() {
    this.keyUriPrefix = System.getProperty(PREFIX_PROPERTY);
  }

  /** Adds a client for the configured prefix to Tink's KMS clients. */
  public static void register() {
    KmsClients.add(new LocalKmsClient());
  }

  @Override
  public boolean doesSupport(String keyUri) {
    return keyUriPrefix != null && !keyUriPrefix.isEmpty() && keyUri != null && keyUri.startsWith(keyUriPrefix);
  }

  @Override
  public KmsClient withCredentials(String credentialPath) {
    return this;
  }

  @Override
  public KmsClient withDefaultCredentials() {
    return this;
  }

  @Override
  public Aead getAead(String keyUri) throws GeneralSecurityException {
    if (!doesSupport(keyUri)) {
      throw new GeneralSecurityException("This KMS client does not support key URI " + keyUri);
    }
    return new AesGcmJce(KEYS.computeIfAbsent(keyUri, uri -> Random.randBytes(32)));
  }
}
