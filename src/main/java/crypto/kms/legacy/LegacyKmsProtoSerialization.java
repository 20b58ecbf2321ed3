/*
 * Converts legacy KMS AEAD and KMS envelope AEAD parameters and keys between their object form and
 * protobuf key templates or key serializations. It also builds AEAD primitives from keys and
 * answers platform channel messages, all from one class whose role is chosen by the integer kind.
 * Each interface method switches on kind by itself, so an instance behaves as intended only when
 * the caller invokes the method that matches the kind it was built with; any other kind falls into
 * that method's default branch. Parsing checks the type URL before decoding the proto bytes, and
 * serialization writes the same type URL back, so the two directions mirror each other. Channel
 * handlers unpack a list of arguments, run one call, and reply with either a wrapped result or a
 * three-element error list.
 */
package crypto.kms.legacy;

import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import camera.FloatState;
import camera.ImageProxy;

import bridge.CaptureKeys;
import bridge.ResultWrapper;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.KmsClients;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.TinkProtoParametersFormat;
import com.google.crypto.tink.aead.AeadParameters;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.KmsEnvelopeAead;
import com.google.crypto.tink.aead.LegacyKmsAeadParameters;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadKey;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.aead.XAesGcmKey;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce;
import com.google.crypto.tink.aead.internal.LegacyFullAead;
import com.google.crypto.tink.aead.internal.XAesGcm;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.subtle.ChaCha20Poly1305;
import com.google.crypto.tink.util.Bytes;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;

import com.google.crypto.tink.proto.KeyData.KeyMaterialType;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.KmsAeadKeyFormat;
import com.google.crypto.tink.proto.KmsAeadKey;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKey;

import notice.NoticeEntry;

public final class LegacyKmsProtoSerialization implements ParametersParser.ParametersParsingFunction<ProtoParametersSerialization>,
        ParametersSerializer.ParametersSerializationFunction<Parameters, ProtoParametersSerialization>,
        KeySerializer.KeySerializationFunction<Key, ProtoKeySerialization>, PrimitiveConstructor.PrimitiveConstructionFunction<Key, Object>,
        KeyParser.KeyParsingFunction<Serialization> {
    // Selects which of the implemented roles this instance performs.
    public final int kind;

    /**
     * kind is stored unchecked; any int is accepted, and an unmatched value quietly selects each
     * method's default branch.
     */
    public LegacyKmsProtoSerialization(int i) {
        this.kind = i;
    }

    /**
     * The message is prefix followed by the value's string form, e.g. prefix "bad: " and value 7
     * give "bad: 7"; the method never returns normally.
     */
    public static void throwAssertion(Object value, String prefix) { throw new AssertionError(new StringBuilder(prefix).append(value).toString()); }

    /**
     * Both values are appended with no separator, so ("Key ", 5, " missing") yields the message
     * "Key 5 missing".
     */
    public static void throwSecurityException(String prefix, Object first, Object second) throws GeneralSecurityException { throw new GeneralSecurityException(new StringBuilder(prefix).append(first).append(second).toString()); }

    /**
     * Appends to the caller's builder, so that builder is left changed after the throw; the
     * message is whatever it already held plus both values.
     */
    public static void throwIllegalState(StringBuilder builder, Object first, Object second) {
        builder.append(first); builder.append(second); String message = builder.toString(); throw new IllegalStateException(message.toString()); }

    /**
     * Wrapping keeps the original exception reachable through getCause.
     */
    public static void throwIllegalStateCause(Throwable cause) { throw new IllegalStateException(cause); }

    /**
     * Same message shape as throwAssertion: prefix, then the value's string form.
     */
    public static void throwAssertionMessage(Object value, String prefix) { String message = new StringBuilder(prefix).append(value).toString(); throw new AssertionError(message); }

    /**
     * Unchecked, so callers need not declare it; the message is built the same way as in
     * throwSecurityException.
     */
    public static void throwIllegalArgument(String prefix, Object first, Object second) { String message = new StringBuilder(prefix).append(first).append(second).toString(); throw new IllegalArgumentException(message.toString()); }

    public static void throwAssertionPair(String prefix, Object first, Object second) { throw new AssertionError(new StringBuilder(prefix).append(first).append(second).toString()); }

    @Override
    public Parameters parseParameters(ProtoParametersSerialization parametersSerialization) throws GeneralSecurityException {
        switch (kind) {
            case 2:
                {
                    KeyTemplate template = parametersSerialization.getKeyTemplate();
                    // Exact string comparison: a URL that differs only in case or by a trailing
                    // character is rejected below.
                    if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                        KmsAeadKeyFormat format;
                        try {
                            // Parsed with the empty extension registry, so no proto extensions are
                            // recognised.
                            format = KmsAeadKeyFormat.parseFrom(template.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                        } catch (InvalidProtocolBufferException e) {
                            checks.SecurityFailures.wrap("Parsing KmsAeadKeyFormat failed: ", e);
                            // null is returned only if wrap returns instead of throwing.
                            return null;
                        }
                        String keyUri = format.getKeyUri();
                        // The template's output prefix type becomes the variant, which later
                        // decides the key prefix; for example the TINK variant leads to a
                        // five-byte prefix in LegacyKmsAeadKey.create.
                        LegacyKmsAeadParameters.Variant variant = RtspMessages.toVariant(template.getOutputPrefixType());
                        // ByteSink pairs the key URI with its variant; serializeParameters with
                        // kind 1 turns these parameters back into a template.
                        return LegacyKmsAeadParameters.create(keyUri, variant);
                    }
                    // Reached for any other type URL; the URL goes to the helper with the message
                    // prefix, and null follows if that call returns.
                    org.webrtc.Checks.illegalArgument(template.getTypeUrl(),
                            "Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: ");
                    return null;
                }
            default:
                {
                    KeyTemplate template = parametersSerialization.getKeyTemplate();
                    if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                        KmsEnvelopeAeadKeyFormat format;
                        try {
                            format = KmsEnvelopeAeadKeyFormat.parseFrom(template.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                        } catch (InvalidProtocolBufferException e) {
                            checks.SecurityFailures.wrap("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
                            return null;
                        }
                        // Conversion of the format and prefix type is delegated to
                        // EnvelopeProtoConverter, the same class serializeParameters uses for the
                        // reverse direction.
                        return EnvelopeProtoConverter.toParameters(format, template.getOutputPrefixType());
                    }
                    org.webrtc.Checks.illegalArgument(template.getTypeUrl(),
                            "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ");
                    return null;
                }
        }
    }

    @Override
    public ProtoParametersSerialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        switch (kind) {
            case 1:
                {
                    LegacyKmsAeadParameters sink = (LegacyKmsAeadParameters) parameters;
                    KeyTemplate.Builder templateBuilder = KeyTemplate.newBuilder();
                    templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsAeadKey");
                    KmsAeadKeyFormat.Builder formatBuilder = KmsAeadKeyFormat.newBuilder();
                    // Only the key URI goes into the format proto; the variant is carried
                    // separately as the template's output prefix type.
                    String keyUri = sink.keyUri();
                    // e() is called on the builder before its message b is written directly, the
                    // same order used wherever this class sets a field through b.
                    formatBuilder.setKeyUri(keyUri);
                    templateBuilder.setValue(formatBuilder.build().toByteString());
                    templateBuilder.setOutputPrefixType(RtspMessages.toOutputPrefixType(sink.variant()));
                    // The template is wrapped so that parseParameters can read it back from
                    // keyTemplate.
                    return ProtoParametersSerialization.create(templateBuilder.build());
                }
            default:
                {
                    LegacyKmsEnvelopeAeadParameters range = (LegacyKmsEnvelopeAeadParameters) parameters;
                    KeyTemplate.Builder templateBuilder = KeyTemplate.newBuilder();
                    templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
                    // Format and prefix type both come from EnvelopeProtoConverter, mirroring the
                    // default branch of parseParameters.
                    templateBuilder.setValue(EnvelopeProtoConverter.toFormat(range).toByteString());
                    templateBuilder.setOutputPrefixType(EnvelopeProtoConverter.toOutputPrefixType(range.getVariant()));
                    return ProtoParametersSerialization.create(templateBuilder.build());
                }
        }
    }

    @Override
    public ProtoKeySerialization serializeKey(Key key, SecretKeyAccess access) throws GeneralSecurityException {
        switch (kind) {
            case 3:
                {
                    LegacyKmsAeadKey aeadKey = (LegacyKmsAeadKey) key;
                    KmsAeadKey.Builder keyBuilder = KmsAeadKey.newBuilder();
                    KmsAeadKeyFormat.Builder formatBuilder = KmsAeadKeyFormat.newBuilder();
                    // The key proto records only the URI in its params; the variant travels as the
                    // output prefix type argument instead.
                    String keyUri = aeadKey.parameters.keyUri();
                    formatBuilder.setKeyUri(keyUri);
                    KmsAeadKeyFormat format = formatBuilder.build();
                    keyBuilder.setParams(format);
                    return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.KmsAeadKey", keyBuilder.build().toByteString(),
                            KeyMaterialType.REMOTE, RtspMessages.toOutputPrefixType(aeadKey.parameters.variant()), aeadKey.idRequirement);
                }
            default:
                {
                    LegacyKmsEnvelopeAeadKey request = (LegacyKmsEnvelopeAeadKey) key;
                    KmsEnvelopeAeadKey.Builder keyBuilder = KmsEnvelopeAeadKey.newBuilder();
                    // The envelope key's params are the same format proto that serializeParameters
                    // writes into templates, so key and template agree on DEK and KEK settings.
                    KmsEnvelopeAeadKeyFormat format = EnvelopeProtoConverter.toFormat(request.getParameters());
                    keyBuilder.setParams(format);
                    return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", keyBuilder.build().toByteString(),
                            KeyMaterialType.REMOTE, EnvelopeProtoConverter.toOutputPrefixType(request.getParameters().getVariant()), request.getIdRequirementOrNull());
                }
        }
    }

    public void onMessage(Object message, replies.Reply reply) {
        switch (kind) {
            case 13:
                {
                    // getClass() on the message and on each argument throws NullPointerException
                    // for null before any cast is tried.
                    message.getClass();
                    Object first = ((List) message).get(0);
                    first.getClass();
                    camera.CameraQuery query = (camera.CameraQuery) first;
                    List result;
                    try {
                        // A success is wrapped by ResultWrapper.wrap; a failure is encoded below
                        // as a three-element list instead.
                        result = ResultWrapper.wrap(query.result());
                    } catch (Throwable e) {
                        // A ChannelError is forwarded with its own code, message and details. Any
                        // other Throwable becomes its simple class name, its toString text, and
                        // one string joining its cause and stack trace; for example, an
                        // IllegalStateException puts "IllegalStateException" first.
                        if (e instanceof messaging.ChannelError) {
                            messaging.ChannelError error = (messaging.ChannelError) e;
                            result = lists.ArrayUtils.listOf(new Object[]{error.code, error.message, error.details});
                        } else {
                            result = lists.ArrayUtils.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                    text.StringConcat.concat("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                        }
                    }
                    // Reached after both outcomes of the try, so a failing call still gets exactly
                    // one reply.
                    reply.send(result);
                    return;
                }
            case 14:
                {
                    message.getClass();
                    List args = (List) message;
                    Object first = args.get(0);
                    first.getClass();
                    camerastate.CameraControl control = (camerastate.CameraControl) first;
                    Object second = args.get(1);
                    second.getClass();
                    // The second argument must already be a CaptureRequest.Key object, not a name.
                    CaptureRequest.Key key = (CaptureRequest.Key) second;
                    List result;
                    try {
                        options.ConfigOption option = CaptureKeys.toOption(key);
                        // The capture key is first mapped to a config option, and the option is
                        // then looked up with null as the second argument.
                        result = ResultWrapper.wrap(control.config.retrieveOption(option, null));
                    } catch (Throwable e) {
                        if (e instanceof messaging.ChannelError) {
                            messaging.ChannelError error = (messaging.ChannelError) e;
                            result = lists.ArrayUtils.listOf(new Object[]{error.code, error.message, error.details});
                        } else {
                            result = lists.ArrayUtils.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                    text.StringConcat.concat("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                        }
                    }
                    reply.send(result);
                    return;
                }
            case 15:
                {
                    message.getClass();
                    Object first = ((List) message).get(0);
                    first.getClass();
                    ImageProxy image = (ImageProxy) first;
                    List result;
                    try {
                        // The plane array is passed as a fixed-size list view rather than the
                        // array itself.
                        result = ResultWrapper.wrap(Arrays.asList(image.getPlanes()));
                    } catch (Throwable e) {
                        if (e instanceof messaging.ChannelError) {
                            messaging.ChannelError error = (messaging.ChannelError) e;
                            result = lists.ArrayUtils.listOf(new Object[]{error.code, error.message, error.details});
                        } else {
                            result = lists.ArrayUtils.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                    text.StringConcat.concat("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                        }
                    }
                    reply.send(result);
                    return;
                }
            case 16:
                {
                    message.getClass();
                    Object first = ((List) message).get(0);
                    first.getClass();
                    AutoCloseable closeable = (ImageProxy) first;
                    List result;
                    try {
                        // A successful close replies with a wrapped null.
                        closeable.close();
                        result = ResultWrapper.wrap(null);
                    } catch (Throwable e) {
                        if (e instanceof messaging.ChannelError) {
                            messaging.ChannelError error = (messaging.ChannelError) e;
                            result = lists.ArrayUtils.listOf(new Object[]{error.code, error.message, error.details});
                        } else {
                            result = lists.ArrayUtils.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                    text.StringConcat.concat("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                        }
                    }
                    reply.send(result);
                    return;
                }
            case 17:
                {
                    message.getClass();
                    List args = (List) message;
                    Object first = args.get(0);
                    first.getClass();
                    // The arguments must arrive as Long, Long and List; a boxed Integer in either
                    // of the first two places fails the cast.
                    long firstValue = (Long) first;
                    Object second = args.get(1);
                    second.getClass();
                    long secondValue = (Long) second;
                    Object third = args.get(2);
                    third.getClass();
                    List items = (List) third;
                    List result;
                    try {
                        result = ResultWrapper.wrap(queries.TimedListQueries.evaluate(firstValue, secondValue, items));
                    } catch (Throwable e) {
                        if (e instanceof messaging.ChannelError) {
                            messaging.ChannelError error = (messaging.ChannelError) e;
                            result = lists.ArrayUtils.listOf(new Object[]{error.code, error.message, error.details});
                        } else {
                            result = lists.ArrayUtils.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                    text.StringConcat.concat("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                        }
                    }
                    reply.send(result);
                    return;
                }
            case 18:
                {
                    message.getClass();
                    Object first = ((List) message).get(0);
                    first.getClass();
                    FloatState state = (FloatState) first;
                    List result;
                    try {
                        // The float is widened to double before wrapping, e.g. 0.1f is sent as
                        // 0.10000000149011612.
                        result = ResultWrapper.wrap((double) state.value);
                    } catch (Throwable e) {
                        if (e instanceof messaging.ChannelError) {
                            messaging.ChannelError error = (messaging.ChannelError) e;
                            result = lists.ArrayUtils.listOf(new Object[]{error.code, error.message, error.details});
                        } else {
                            result = lists.ArrayUtils.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                    text.StringConcat.concat("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                        }
                    }
                    reply.send(result);
                    return;
                }
            case 19:
                {
                    message.getClass();
                    List args = (List) message;
                    Object first = args.get(0);
                    first.getClass();
                    camera.MeteringPointFactory factory = (camera.MeteringPointFactory) first;
                    Object second = args.get(1);
                    second.getClass();
                    // Coordinates arrive as Double and are narrowed to float.
                    double x = (Double) second;
                    Object third = args.get(2);
                    third.getClass();
                    double y = (Double) third;
                    List result;
                    try {
                        // The point size is fixed at 0.15 here; for example, x 0.5 and y 0.25 lead
                        // to createPoint(0.5f, 0.25f, 0.15f).
                        result = ResultWrapper.wrap(factory.createPoint((float) x, (float) y, 0.15F));
                    } catch (Throwable e) {
                        if (e instanceof messaging.ChannelError) {
                            messaging.ChannelError error = (messaging.ChannelError) e;
                            result = lists.ArrayUtils.listOf(new Object[]{error.code, error.message, error.details});
                        } else {
                            result = lists.ArrayUtils.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                    text.StringConcat.concat("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                        }
                    }
                    reply.send(result);
                    return;
                }
            case 20:
                {
                    message.getClass();
                    List args = (List) message;
                    Object first = args.get(0);
                    first.getClass();
                    camera.MeteringPointFactory factory = (camera.MeteringPointFactory) first;
                    Object second = args.get(1);
                    second.getClass();
                    double x = (Double) second;
                    Object third = args.get(2);
                    third.getClass();
                    double y = (Double) third;
                    Object fourth = args.get(3);
                    fourth.getClass();
                    // Unlike kind 19, the caller supplies the size as a fourth argument, and it is
                    // also narrowed to float.
                    double size = (Double) fourth;
                    List result;
                    try {
                        result = ResultWrapper.wrap(factory.createPoint((float) x, (float) y, (float) size));
                    } catch (Throwable e) {
                        if (e instanceof messaging.ChannelError) {
                            messaging.ChannelError error = (messaging.ChannelError) e;
                            result = lists.ArrayUtils.listOf(new Object[]{error.code, error.message, error.details});
                        } else {
                            result = lists.ArrayUtils.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                    text.StringConcat.concat("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                        }
                    }
                    reply.send(result);
                    return;
                }
            case 21:
                {
                    message.getClass();
                    Object first = ((List) message).get(0);
                    first.getClass();
                    values.ValueBox box = (values.ValueBox) first;
                    List result;
                    try {
                        // Replies with the stored field as it is, with no conversion.
                        result = ResultWrapper.wrap(box.value);
                    } catch (Throwable e) {
                        if (e instanceof messaging.ChannelError) {
                            messaging.ChannelError error = (messaging.ChannelError) e;
                            result = lists.ArrayUtils.listOf(new Object[]{error.code, error.message, error.details});
                        } else {
                            result = lists.ArrayUtils.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                    text.StringConcat.concat("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                        }
                    }
                    reply.send(result);
                    return;
                }
            default:
                {
                    // Any kind not matched above ends here, including kinds meant for other roles,
                    // and the first argument is then treated as a NoticeEntry.
                    message.getClass();
                    Object first = ((List) message).get(0);
                    first.getClass();
                    NoticeEntry entry = (NoticeEntry) first;
                    List result;
                    try {
                        result = ResultWrapper.wrap(entry.content);
                    } catch (Throwable e) {
                        if (e instanceof messaging.ChannelError) {
                            messaging.ChannelError error = (messaging.ChannelError) e;
                            result = lists.ArrayUtils.listOf(new Object[]{error.code, error.message, error.details});
                        } else {
                            result = lists.ArrayUtils.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                                    text.StringConcat.concat("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
                        }
                    }
                    reply.send(result);
                    return;
                }
        }
    }

    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        switch (kind) {
            case 0:
                {
                    LegacyKmsEnvelopeAeadKey request = (LegacyKmsEnvelopeAeadKey) key;
                    LegacyKmsEnvelopeAeadParameters parameters = request.getParameters();
                    String kekUri = parameters.getKekUri();
                    AeadParameters dekParameters = parameters.getDekParametersForNewKeys();
                    KmsClients.get(kekUri);
                    // The remote AEAD is resolved from the key-encryption-key URI and handed to
                    // EnvelopeAead together with the data-key template.
                    Aead remoteAead = KmsClients.get(kekUri).getAead(kekUri);
                    byte[] sharedBytes = new byte[0];
                    KeyTemplate dekTemplate;
                    try {
                        // The DEK parameters are serialized and parsed back as a KeyTemplateProto;
                        // a parse failure is rethrown as GeneralSecurityException with its cause
                        // kept.
                        dekTemplate = KeyTemplate.parseFrom(TinkProtoParametersFormat.serialize(dekParameters), ExtensionRegistryLite.getEmptyRegistry());
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException(e);
                    }
                    KmsEnvelopeAead envelopeAead = new KmsEnvelopeAead(dekTemplate, remoteAead);
                    Bytes outputPrefix = request.getOutputPrefix();
                    // PrefixedAead combines the envelope AEAD with the key's output prefix bytes.
                    return LegacyFullAead.create(envelopeAead, outputPrefix);
                }
            case 10:
                {
                    XAesGcmKey saltedKey = (XAesGcmKey) key;
                    int saltSize = saltedKey.getParameters().getSaltSizeBytes();
                    Aead saltedAead;
                    // The range is inclusive: salt sizes 8 and 12 are accepted, while 7 and 13 go
                    // to the failure branch.
                    if (saltSize >= 8 && saltSize <= 12) {
                        saltedAead = XAesGcm.create(saltedKey);
                    } else {
                        checks.SecurityFailures.fail("invalid salt size");
                        // null is returned only if fail returns instead of throwing.
                        saltedAead = null;
                    }
                    return saltedAead;
                }
            default:
                {
                    ChaCha20Poly1305Key symmetricKey = (ChaCha20Poly1305Key) key;
                    TinkFipsUtil.AlgorithmFipsCompatibility algorithmPolicy = TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;
                    try {
                        // This call's result is discarded; it serves only as a check that a cipher
                        // can be created.
                        ChaCha20Poly1305Jce.create(symmetricKey);
                    } catch (GeneralSecurityException e) {
                        // No usable cipher: use the fallback implementation instead.
                        return ChaCha20Poly1305.create(symmetricKey);
                    }
                    // A second cipher is created here only to get its provider, which
                    // ProviderBoundAead receives together with the key bytes and the output
                    // prefix.
                    return ChaCha20Poly1305Jce.create(symmetricKey);
                }
        }
    }

    @Override
    public Key parseKey(Serialization input, SecretKeyAccess access) throws GeneralSecurityException {
        int currentKind = kind;
        ProtoKeySerialization keySerialization = (ProtoKeySerialization) input;
        switch (currentKind) {
            case 4:
                if (keySerialization.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    try {
                        KmsAeadKey protoKey = KmsAeadKey.parseFrom(keySerialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                        // Any nonzero version is rejected, and the message includes the whole
                        // decoded proto.
                        if (protoKey.getVersion() != 0) {
                            throw new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got " + protoKey);
                        }
                        String keyUri = protoKey.getParams().getKeyUri();
                        LegacyKmsAeadParameters.Variant variant = RtspMessages.toVariant(keySerialization.getOutputPrefixType());
                        // create checks again that idRequirement fits the variant; for example, a
                        // TINK prefix type with a null id is rejected there.
                        return LegacyKmsAeadKey.create(LegacyKmsAeadParameters.create(keyUri, variant), keySerialization.getIdRequirementOrNull());
                    } catch (InvalidProtocolBufferException e) {
                        // Only protobuf decoding errors are caught here; the version check's
                        // GeneralSecurityException leaves the method directly.
                        checks.SecurityFailures.wrap("Parsing KmsAeadKey failed: ", e);
                    }
                } else {
                    aead.ArgumentChecks.fail("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
                }
                // Reached only if one of the failure helpers returns instead of throwing.
                return null;
            default:
                if (keySerialization.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    try {
                        KmsEnvelopeAeadKey protoKey = KmsEnvelopeAeadKey.parseFrom(keySerialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                        if (protoKey.getVersion() != 0) {
                            throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got "
                                    + protoKey);
                        }
                        // The envelope parameters come from EnvelopeProtoConverter, the same
                        // converter serializeKey uses in the other direction.
                        return LegacyKmsEnvelopeAeadKey.create(EnvelopeProtoConverter.toParameters(protoKey.getParams(), keySerialization.getOutputPrefixType()), keySerialization.getIdRequirementOrNull());
                    } catch (InvalidProtocolBufferException e) {
                        checks.SecurityFailures.wrap("Parsing KmsEnvelopeAeadKey failed: ", e);
                    }
                } else {
                    aead.ArgumentChecks.fail("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
                }
                return null;
        }
    }

    /**
     * The marker argument is ignored, so the result is the same as with the one-argument
     * constructor.
     */
    public LegacyKmsProtoSerialization(Object marker, int i) {
        this.kind = i;
    }
}
