package crypto.kms.legacy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.pigeon.KeysetRegistryLookup;
import cloudkms.LocalKmsClient;
import com.google.crypto.tink.Aead;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.RegistryConfiguration;
import com.google.crypto.tink.aead.AeadParameters;
import com.google.crypto.tink.aead.LegacyKmsAeadParameters;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadKey;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.uzuhago.conecta.MainActivity;
import java.security.GeneralSecurityException;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Legacy KMS envelope encryption: keys wrapped by a KMS key URI, as the app registers them. */
@RunWith(RobolectricTestRunner.class)
public class KmsEnvelopeAeadTest {
  /**
   * Begins with the prefix set in kmsServesItsPrefix; the refusal test swaps in a URI with another
   * prefix.
   */
  private static final String KEK_URI = "conecta-kms://keys/messages";

  /**
   * Runs once before any test in the class, so the client is registered before any aeadFor call.
   */
  @BeforeClass
  public static void kmsServesItsPrefix() {
    System.setProperty(LocalKmsClient.PREFIX_PROPERTY, "conecta-kms://");
    LocalKmsClient.register();
  }

  /**
   * ASSUME_AES_GCM treats every wrapped DEK as an AES-GCM key, and new DEKs follow the
   * AES128_GCM_RAW template. The cast throws ClassCastException if that template gives non-AEAD
   * parameters, and an unknown template name makes lookup throw GeneralSecurityException.
   */
  private static LegacyKmsEnvelopeAeadParameters envelope(String kekUri) throws GeneralSecurityException {
    return LegacyKmsEnvelopeAeadParameters.builder()
        .setVariant(LegacyKmsEnvelopeAeadParameters.Variant.TINK)
        .setKekUri(kekUri)
        .setDekParsingStrategy(LegacyKmsEnvelopeAeadParameters.DekParsingStrategy.ASSUME_AES_GCM)
        .setDekParametersForNewKeys((AeadParameters) KeysetRegistryLookup.lookup("AES128_GCM_RAW").toParameters())
        .build();
  }

  /**
   * Generates a new keyset on every call; for a KEK URI whose prefix no registered client serves,
   * one of these two steps throws GeneralSecurityException.
   */
  private static Aead aeadFor(String kekUri) throws GeneralSecurityException {
    return KeysetHandle.generateNew(envelope(kekUri)).getPrimitive(RegistryConfiguration.get(), Aead.class);
  }

  @Test
  public void envelopeKeysetEncryptsAndDecryptsMessages() throws Exception {
    // Starts the app before the keyset is built, in place of the KmsEnvelopeAeadRegistry.register
    // call the other tests make.
    Robolectric.buildActivity(MainActivity.class).setup().get();
    Aead aead = aeadFor(KEK_URI);
    // Both messages use the associated data "chat-1", and each decrypt passes the same bytes
    // again.
    byte[] first = aead.encrypt("hello".getBytes(UTF_8), "chat-1".getBytes(UTF_8));
    byte[] second = aead.encrypt("a second message".getBytes(UTF_8), "chat-1".getBytes(UTF_8));
    assertEquals("hello", new String(aead.decrypt(first, "chat-1".getBytes(UTF_8)), UTF_8));
    assertEquals("a second message", new String(aead.decrypt(second, "chat-1".getBytes(UTF_8)), UTF_8));
  }

  @Test
  public void keysAndParametersSurviveSerialization() throws Exception {
    KmsEnvelopeAeadRegistry.register();
    MutableSerializationRegistry registry = MutableSerializationRegistry.globalInstance();
    // A TINK-variant key needs an id, while a NO_PREFIX one takes null. The id 258 is 0x00000102,
    // so the prefix asserted after the loop is the 0x01 marker followed by 0, 0, 1, 2, the id in
    // big-endian order.
    Key[] keys = {
      LegacyKmsAeadKey.create(LegacyKmsAeadParameters.create(KEK_URI, LegacyKmsAeadParameters.Variant.TINK), 258),
      LegacyKmsAeadKey.create(LegacyKmsAeadParameters.create(KEK_URI, LegacyKmsAeadParameters.Variant.NO_PREFIX), null),
      LegacyKmsEnvelopeAeadKey.create(envelope(KEK_URI), 7),
    };
    for (Key key : keys) {
      ProtoKeySerialization serialized =
          registry.serializeKey(key, ProtoKeySerialization.class, InsecureSecretKeyAccess.get());
      // equalsKey compares by value, so the parsed key matches even though it is a new object.
      assertTrue(registry.parseKey(serialized, InsecureSecretKeyAccess.get()).equalsKey(key));
      Parameters parameters = key.getParameters();
      // Parameters alone also round trip, and the result is compared with equals.
      assertEquals(parameters,
          registry.parseParameters(registry.serializeParameters(parameters, ProtoParametersSerialization.class)));
    }
    // The TINK variant puts a 0x01 marker and the id before each ciphertext.
    assertArrayEquals(new byte[] {1, 0, 0, 1, 2}, ((LegacyKmsAeadKey) keys[0]).getOutputPrefix().toByteArray());
  }

  @Test
  public void refusesUnknownKeyUrisTamperedCiphertextsAndMismatchedIds() throws Exception {
    KmsEnvelopeAeadRegistry.register();
    assertThrows(GeneralSecurityException.class, () -> aeadFor("other-kms://keys/messages"));

    Aead aead = aeadFor(KEK_URI);
    // The associated data is empty here, so the decrypt below passes an empty array as well.
    byte[] ciphertext = aead.encrypt("hello".getBytes(UTF_8), new byte[0]);
    // Flips the low bit of the last byte; AES-GCM authenticates every byte, so decrypt must throw
    // rather than return altered plaintext.
    ciphertext[ciphertext.length - 1] ^= 1;
    assertThrows(GeneralSecurityException.class, () -> aead.decrypt(ciphertext, new byte[0]));

    // A TINK-variant key without an id is refused at creation.
    assertThrows(GeneralSecurityException.class, () -> LegacyKmsAeadKey.create(
        LegacyKmsAeadParameters.create(KEK_URI, LegacyKmsAeadParameters.Variant.TINK), null));
    assertThrows(GeneralSecurityException.class, () -> KeysetRegistryLookup.lookup("NO_SUCH_TEMPLATE"));
  }
}
