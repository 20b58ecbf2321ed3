/*
 * Holds legacy KMS AEAD key parameters with an optional id. At creation it derives the output
 * prefix from the variant and rejects id and variant pairs that do not fit.
 */
package crypto.kms.legacy;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class LegacyKmsAeadKey extends AeadKeyBase {
    public final ByteSink parameters;
    public final util.ImmutableBytes outputPrefix;
    public final Integer idRequirement;

    public LegacyKmsAeadKey(ByteSink parameters, util.ImmutableBytes outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }

    /**
     * TINK requires an id and yields a five-byte prefix; NO_PREFIX requires no id and yields an
     * empty prefix; any other variant is rejected. For example, TINK with idRequirement 258 gives
     * the bytes 01 00 00 01 02.
     */
    public static LegacyKmsAeadKey create(ByteSink parameters, Integer idRequirement) throws GeneralSecurityException {
        util.ImmutableBytes outputPrefix;
        KmsVariant variant = parameters.variant;
        if (variant == KmsVariant.TINK) {
            if (idRequirement == null) {
                checks.SecurityFailures.fail("For given Variant TINK the value of idRequirement must be non-null");
                return null;
            }
            // Prefix is a 0x01 marker byte followed by the key id.
            outputPrefix = util.ImmutableBytes.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(idRequirement.intValue()).array());
        } else {
            if (variant != KmsVariant.NO_PREFIX) {
                checks.SecurityFailures.failWithValue(variant, "Unknown Variant: ");
                return null;
            }
            if (idRequirement != null) {
                checks.SecurityFailures.fail("For given Variant NO_PREFIX the value of idRequirement must be null");
                return null;
            }
            outputPrefix = util.ImmutableBytes.copyFrom(new byte[0]);
        }
        // The public constructor performs none of these checks, so only create ensures that the
        // prefix matches the variant.
        return new LegacyKmsAeadKey(parameters, outputPrefix, idRequirement);
    }

    @Override
    public final Integer getIdRequirement() {
        return this.idRequirement;
    }

    @Override
    public final primitives.Parameters getParameters() {
        return this.parameters;
    }

    @Override
    public final util.ImmutableBytes getOutputPrefix() {
        return this.outputPrefix;
    }
}
