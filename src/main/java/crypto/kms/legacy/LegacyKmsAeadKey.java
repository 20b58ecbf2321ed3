/*
 * Holds legacy KMS AEAD key parameters with an optional id. At creation it derives the output
 * prefix from the variant and rejects id and variant pairs that do not fit.
 */
package crypto.kms.legacy;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.aead.AeadKey;
import com.google.crypto.tink.aead.LegacyKmsAeadParameters;
import com.google.crypto.tink.util.Bytes;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Objects;

public final class LegacyKmsAeadKey extends AeadKey {
    public final LegacyKmsAeadParameters parameters;
    public final Bytes outputPrefix;
    public final Integer idRequirement;

    public LegacyKmsAeadKey(LegacyKmsAeadParameters parameters, Bytes outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }

    /**
     * TINK requires an id and yields a five-byte prefix; NO_PREFIX requires no id and yields an
     * empty prefix; any other variant is rejected. For example, TINK with idRequirement 258 gives
     * the bytes 01 00 00 01 02.
     */
    public static LegacyKmsAeadKey create(LegacyKmsAeadParameters parameters, Integer idRequirement) throws GeneralSecurityException {
        Bytes outputPrefix;
        LegacyKmsAeadParameters.Variant variant = parameters.variant();
        if (variant == LegacyKmsAeadParameters.Variant.TINK) {
            if (idRequirement == null) {
                checks.SecurityFailures.fail("For given Variant TINK the value of idRequirement must be non-null");
                return null;
            }
            // Prefix is a 0x01 marker byte followed by the key id.
            outputPrefix = Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(idRequirement.intValue()).array());
        } else {
            if (variant != LegacyKmsAeadParameters.Variant.NO_PREFIX) {
                checks.SecurityFailures.failWithValue(variant, "Unknown Variant: ");
                return null;
            }
            if (idRequirement != null) {
                checks.SecurityFailures.fail("For given Variant NO_PREFIX the value of idRequirement must be null");
                return null;
            }
            outputPrefix = Bytes.copyFrom(new byte[0]);
        }
        // The public constructor performs none of these checks, so only create ensures that the
        // prefix matches the variant.
        return new LegacyKmsAeadKey(parameters, outputPrefix, idRequirement);
    }

    @Override
    public final Integer getIdRequirementOrNull() {
        return this.idRequirement;
    }

    @Override
    public final LegacyKmsAeadParameters getParameters() {
        return this.parameters;
    }

    @Override
    public final Bytes getOutputPrefix() {
        return this.outputPrefix;
    }

    /** Keys are equal when their parameters and id requirements are. */
    @Override
    public final boolean equalsKey(Key other) {
        if (!(other instanceof LegacyKmsAeadKey)) {
            return false;
        }
        LegacyKmsAeadKey that = (LegacyKmsAeadKey) other;
        return that.parameters.equals(this.parameters) && Objects.equals(that.idRequirement, this.idRequirement);
    }
}
