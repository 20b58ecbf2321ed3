/*
 * Builds the registry constants for the KMS envelope AEAD key type once, when the class loads.
 * They include a primitive constructor that turns PendingRequest keys into Aead.
 */
package crypto.kms.legacy;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.aead.AeadWrapper;
import com.google.crypto.tink.aead.AesGcmKeyManager;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadKey;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.internal.KeyManagerRegistry;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.LegacyKeyManagerImpl;
import com.google.crypto.tink.internal.MutableKeyCreationRegistry;
import com.google.crypto.tink.internal.MutablePrimitiveRegistry;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.proto.KeyData.KeyMaterialType;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.proto.KmsEnvelopeAeadKey;

public abstract class KmsEnvelopeAeadRegistry {
    public static final KeyManager<Aead> ENVELOPE_KEY_TYPE;
    public static final MutableKeyCreationRegistry.KeyCreator<LegacyKmsEnvelopeAeadParameters> LEGACY_CONFIG;
    public static final PrimitiveConstructor<LegacyKmsEnvelopeAeadKey, Aead> SERIALIZER;

    static {
        KeyMaterialType keyMaterial = KeyMaterialType.SYMMETRIC;
        KmsEnvelopeAeadKey.parser();
        ENVELOPE_KEY_TYPE = LegacyKeyManagerImpl.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", Aead.class, keyMaterial, KmsEnvelopeAeadKey.parser());
        LEGACY_CONFIG = LegacyKmsEnvelopeAeadKey::create;
        // Kind 0 routes constructPrimitive to its envelope branch.
        SERIALIZER = PrimitiveConstructor.create((PrimitiveConstructor.PrimitiveConstructionFunction) new LegacyKmsProtoSerialization(0), LegacyKmsEnvelopeAeadKey.class, Aead.class);
    }

    // The serializers and parsers of both key types, each role an instance of its own kind. They
    // are made once so that registering again finds the same objects and changes nothing.
    private static final ParametersSerializer KMS_PARAMETERS_SERIALIZER = ParametersSerializer.create(
            (ParametersSerializer.ParametersSerializationFunction) new LegacyKmsProtoSerialization(1),
            com.google.crypto.tink.aead.LegacyKmsAeadParameters.class, ProtoParametersSerialization.class);
    private static final ParametersParser<ProtoParametersSerialization> KMS_PARAMETERS_PARSER = ParametersParser.create(
            new LegacyKmsProtoSerialization(2), Util.toBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.KmsAeadKey"),
            ProtoParametersSerialization.class);
    private static final KeySerializer KMS_KEY_SERIALIZER = KeySerializer.create(
            (KeySerializer.KeySerializationFunction) new LegacyKmsProtoSerialization(3), LegacyKmsAeadKey.class, ProtoKeySerialization.class);
    private static final KeyParser KMS_KEY_PARSER = KeyParser.create(
            (KeyParser.KeyParsingFunction) new LegacyKmsProtoSerialization(4),
            Util.toBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.KmsAeadKey"), ProtoKeySerialization.class);
    private static final ParametersSerializer ENVELOPE_PARAMETERS_SERIALIZER = ParametersSerializer.create(
            (ParametersSerializer.ParametersSerializationFunction) new LegacyKmsProtoSerialization(5),
            LegacyKmsEnvelopeAeadParameters.class, ProtoParametersSerialization.class);
    private static final ParametersParser<ProtoParametersSerialization> ENVELOPE_PARAMETERS_PARSER = ParametersParser.create(
            new LegacyKmsProtoSerialization(6), Util.toBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey"),
            ProtoParametersSerialization.class);
    private static final KeySerializer ENVELOPE_KEY_SERIALIZER = KeySerializer.create(
            (KeySerializer.KeySerializationFunction) new LegacyKmsProtoSerialization(7), LegacyKmsEnvelopeAeadKey.class,
            ProtoKeySerialization.class);
    private static final KeyParser ENVELOPE_KEY_PARSER = KeyParser.create(
            (KeyParser.KeyParsingFunction) new LegacyKmsProtoSerialization(8),
            Util.toBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey"), ProtoKeySerialization.class);

    /**
     * Registers the legacy KMS AEAD and KMS envelope AEAD key types with Tink: the serializations
     * of both, and the envelope key creator, primitive constructor and key manager, together with
     * the AES-GCM data keys and the AEAD wrapper the envelope encryption uses. Calling it again
     * changes nothing.
     */
    public static synchronized void register() throws GeneralSecurityException {
        MutableSerializationRegistry serializations = MutableSerializationRegistry.globalInstance();
        serializations.registerParametersSerializer(KMS_PARAMETERS_SERIALIZER);
        serializations.registerParametersParser(KMS_PARAMETERS_PARSER);
        serializations.registerKeySerializer(KMS_KEY_SERIALIZER);
        serializations.registerKeyParser(KMS_KEY_PARSER);
        serializations.registerParametersSerializer(ENVELOPE_PARAMETERS_SERIALIZER);
        serializations.registerParametersParser(ENVELOPE_PARAMETERS_PARSER);
        serializations.registerKeySerializer(ENVELOPE_KEY_SERIALIZER);
        serializations.registerKeyParser(ENVELOPE_KEY_PARSER);
        MutableKeyCreationRegistry.globalInstance().add(LEGACY_CONFIG, LegacyKmsEnvelopeAeadParameters.class);
        MutablePrimitiveRegistry.globalInstance().registerPrimitiveConstructor(SERIALIZER);
        KeyManagerRegistry.globalInstance().registerKeyManager(ENVELOPE_KEY_TYPE, true);
        AesGcmKeyManager.register(true);
        AeadWrapper.register();
    }
}
