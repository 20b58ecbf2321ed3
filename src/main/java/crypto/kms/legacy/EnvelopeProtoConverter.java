/*
 * Converts KMS envelope AEAD parameters to and from the KmsEnvelopeAeadKeyFormat proto that key
 * templates and keys carry: the key-encryption-key URI, the data-key template (always without
 * prefix) and the variant, written as the output prefix type.
 */
package crypto.kms.legacy;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.TinkProtoParametersFormat;
import com.google.crypto.tink.aead.AeadParameters;
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;

/**
 * Only static conversions. The private constructor keeps it from being instantiated.
 */
public final class EnvelopeProtoConverter {
    private EnvelopeProtoConverter() {}

    /** The parameters a format and output prefix type describe; the data-key type must be an AEAD. */
    public static LegacyKmsEnvelopeAeadParameters toParameters(KmsEnvelopeAeadKeyFormat format, OutputPrefixType outputPrefixType)
            throws GeneralSecurityException {
        // Rebuilds the data-key template with a RAW prefix before parsing. The parsed parameters
        // then describe a prefix-free AEAD, whatever prefix type the stored template had. An
        // unparseable template fails here with GeneralSecurityException.
        Parameters dekParameters = TinkProtoParametersFormat.parse(KeyTemplate.newBuilder()
                .setTypeUrl(format.getDekTemplate().getTypeUrl())
                .setValue(format.getDekTemplate().getValue())
                .setOutputPrefixType(OutputPrefixType.RAW)
                .build()
                .toByteArray());
        // The strategy records which AEAD the data keys of existing ciphertexts are parsed as. It
        // is chosen from the concrete class of the parsed data-key parameters.
        LegacyKmsEnvelopeAeadParameters.DekParsingStrategy strategy;
        if (dekParameters instanceof AesGcmParameters) {
            strategy = LegacyKmsEnvelopeAeadParameters.DekParsingStrategy.ASSUME_AES_GCM;
        } else if (dekParameters instanceof ChaCha20Poly1305Parameters) {
            strategy = LegacyKmsEnvelopeAeadParameters.DekParsingStrategy.ASSUME_CHACHA20POLY1305;
        } else if (dekParameters instanceof XChaCha20Poly1305Parameters) {
            strategy = LegacyKmsEnvelopeAeadParameters.DekParsingStrategy.ASSUME_XCHACHA20POLY1305;
        } else if (dekParameters instanceof AesCtrHmacAeadParameters) {
            strategy = LegacyKmsEnvelopeAeadParameters.DekParsingStrategy.ASSUME_AES_CTR_HMAC;
        } else if (dekParameters instanceof AesEaxParameters) {
            strategy = LegacyKmsEnvelopeAeadParameters.DekParsingStrategy.ASSUME_AES_EAX;
        } else if (dekParameters instanceof AesGcmSivParameters) {
            strategy = LegacyKmsEnvelopeAeadParameters.DekParsingStrategy.ASSUME_AES_GCM_SIV;
        } else {
            // Any other parameter class, including a non-AEAD one, is refused here. The
            // AeadParameters cast below is reached only with one of the six classes above.
            throw new GeneralSecurityException("Unsupported DEK parameters when parsing " + dekParameters);
        }
        // The variant comes from the output prefix type, so TINK or RAW are accepted and any other
        // type throws before the builder runs.
        return LegacyKmsEnvelopeAeadParameters.builder()
                .setVariant(toVariant(outputPrefixType))
                .setKekUri(format.getKekUri())
                .setDekParametersForNewKeys((AeadParameters) dekParameters)
                .setDekParsingStrategy(strategy)
                .build();
    }

    /** The format proto of the parameters: the KEK URI and the data-key template. */
    public static KmsEnvelopeAeadKeyFormat toFormat(LegacyKmsEnvelopeAeadParameters parameters) throws GeneralSecurityException {
        // Only the KEK URI and the data-key template are written. The variant is carried
        // separately as the output prefix type from toOutputPrefixType.
        KeyTemplate dekTemplate;
        try {
            // serialize yields serialized KeyTemplate bytes, so they parse straight back into a
            // KeyTemplate proto.
            dekTemplate = KeyTemplate.parseFrom(TinkProtoParametersFormat.serialize(parameters.getDekParametersForNewKeys()),
                    ExtensionRegistryLite.getEmptyRegistry());
        } catch (InvalidProtocolBufferException e) {
            // A byte-level parse failure is rethrown as a GeneralSecurityException, the only
            // checked exception this method declares.
            throw new GeneralSecurityException(e);
        }
        return KmsEnvelopeAeadKeyFormat.newBuilder()
                .setKekUri(parameters.getKekUri())
                .setDekTemplate(dekTemplate)
                .build();
    }

    /** The output prefix type written for a variant: TINK for TINK, RAW for NO_PREFIX. */
    public static OutputPrefixType toOutputPrefixType(LegacyKmsEnvelopeAeadParameters.Variant variant) throws GeneralSecurityException {
        // A null variant matches neither check and reaches the throw, with "null" in the message.
        if (LegacyKmsEnvelopeAeadParameters.Variant.TINK.equals(variant)) {
            return OutputPrefixType.TINK;
        }
        if (LegacyKmsEnvelopeAeadParameters.Variant.NO_PREFIX.equals(variant)) {
            return OutputPrefixType.RAW;
        }
        throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }

    /**
     * The inverse of toOutputPrefixType. Types such as LEGACY or CRUNCHY reach default and are
     * refused with their proto number.
     */
    private static LegacyKmsEnvelopeAeadParameters.Variant toVariant(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case TINK:
                return LegacyKmsEnvelopeAeadParameters.Variant.TINK;
            case RAW:
                return LegacyKmsEnvelopeAeadParameters.Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
    }
}
