/*
 * Builds the registry constants for the KMS envelope AEAD key type once, when the class loads.
 * They include a primitive constructor that turns PendingRequest keys into Aead.
 */
package crypto.kms.legacy;

import proto.KeyMaterial;
import proto.KmsEnvelopeAeadKeyProto;

public abstract class KmsEnvelopeAeadRegistry {
    public static final serialization.KeyManagerEntry ENVELOPE_KEY_TYPE;
    public static final configuration.ConfigEntry LEGACY_CONFIG;
    public static final serialization.PrimitiveConstructor SERIALIZER;

    static {
        KeyMaterial keyMaterial = KeyMaterial.SYMMETRIC;
        KmsEnvelopeAeadKeyProto.parser();
        ENVELOPE_KEY_TYPE = new serialization.KeyManagerEntry("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", primitives.Aead.class, keyMaterial);
        LEGACY_CONFIG = new configuration.ConfigEntry(10);
        // Kind 0 routes constructPrimitive to its envelope branch.
        SERIALIZER = new serialization.PrimitiveConstructor(PendingRequest.class, primitives.Aead.class, new LegacyKmsProtoSerialization(0));
    }
}
