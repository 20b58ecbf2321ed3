/*
 * Maps the variant of legacy KMS AEAD parameters to and from the output prefix type of its
 * protobuf key templates and key serializations: TINK to TINK and NO_PREFIX to RAW.
 */
package crypto.kms.legacy;

import com.google.crypto.tink.aead.LegacyKmsAeadParameters;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public final class RtspMessages {
    private RtspMessages() {}

    /** The variant of an output prefix type; any type other than TINK and RAW is refused. */
    public static LegacyKmsAeadParameters.Variant toVariant(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case TINK:
                return LegacyKmsAeadParameters.Variant.TINK;
            case RAW:
                return LegacyKmsAeadParameters.Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
    }

    /** The output prefix type written for a variant. */
    public static OutputPrefixType toOutputPrefixType(LegacyKmsAeadParameters.Variant variant) throws GeneralSecurityException {
        if (LegacyKmsAeadParameters.Variant.TINK.equals(variant)) {
            return OutputPrefixType.TINK;
        }
        if (LegacyKmsAeadParameters.Variant.NO_PREFIX.equals(variant)) {
            return OutputPrefixType.RAW;
        }
        throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }
}
