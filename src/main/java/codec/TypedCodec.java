/*
 * Turns typed message values into tagged bytes and back on top of StandardMessageCodec, and the
 * integer variant picks one of several separate tag tables. On write, writeValue tests the value
 * against that variant's instanceof chain. It writes a one-byte tag from 129 upward, then passes
 * either the enum code or the listOf of the fields back into writeValue. On read, readValueOfType
 * sends the tag byte to the readAuto method for the variant. That method rebuilds the enum or
 * object from whatever readValue(buf) returns, and unknown tags go to super.readValueOfType. The
 * same tag number means different types under different variants, so bytes must be read by a
 * codec built with the variant that wrote them.
 */
package codec;

import io.flutter.plugin.common.StandardMessageCodec;
import kotlin.collections.CollectionsKt;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import app.call.CallEvent;
import app.call.CallKind;
import app.call.CallToggle;

/**
 * Overrides only readValueOfType and writeValue, and holds no state of its own besides the final variant, so the
 * behaviour of an instance is fixed when it is built.
 */
public class TypedCodec extends StandardMessageCodec {
    // Selects which group of message types this codec reads and writes.
    public final int variant;

    /**
     * Stores the variant exactly as given. Any int is accepted, and what an unlisted number does
     * comes from the default branches in readValueOfType and writeValue.
     */
    public TypedCodec(int variant) {
        this.variant = variant;
    }

    /**
     * Chooses a reader by variant only; the tag byte is interpreted inside the chosen readAuto
     * method, so the same byte can decode to different types depending on this field.
     */
    @Override
    public Object readValueOfType(byte type, ByteBuffer buf) {
        switch (variant) {
            case 0:
                return readAuto(type, buf);
            case 5:
                return readAuto5(type, buf);
            case 4:
                return readAuto4(type, buf);
            case 3:
                return readAuto3(type, buf);
            case 1:
                return readAuto1(type, buf);
            default:
                // Reached for variant 2 and for any number not listed above, so such a codec
                // decodes none of the custom tags here.
                return super.readValueOfType(type, buf);
        }
    }

    // Custom values are tagged from 129 upwards; enums are written as their long code,
    // other messages as a list of their fields.
    @Override
    public void writeValue(ByteArrayOutputStream stream, Object value) {
        // Each branch writes exactly one tag byte and then makes one recursive writeValue call for the
        // payload. That call runs through this override again, so the payload is checked against
        // the same instanceof chain before it reaches super.writeValue.
        switch (variant) {
            case 0:
                 {
                     // The checks run top to bottom and stop at the first type the value is an
                     // instance of. A value matching none of them is handed to super.writeValue unchanged
                     // at the end of the chain.
                     if (value instanceof ValueKind) {
                         // ByteArrayOutputStream.write keeps only the low eight bits of its int
                         // argument, so 129 goes out as 0x81. A signed Java byte reads that back
                         // as 129 - 256 = -127, which is why readAuto matches case -127 for this
                         // tag.
                         stream.write(129);
                         // The code is widened to long here. The reader casts the decoded value to
                         // Long and narrows it with (int) before comparing with getCode, so a code
                         // survives the round trip only while it fits in an int.
                         writeValue(stream, (long) ((ValueKind) value).getCode());
                     } else if (value instanceof FrameKind) {
                         stream.write(130);
                         writeValue(stream, (long) ((FrameKind) value).getCode());
                     } else if (value instanceof StreamKind) {
                         stream.write(131);
                         writeValue(stream, (long) ((StreamKind) value).getCode());
                     } else if (value instanceof MediaKind) {
                         stream.write(132);
                         writeValue(stream, (long) ((MediaKind) value).getCode());
                     } else if (value instanceof LevelKind) {
                         stream.write(133);
                         writeValue(stream, (long) ((LevelKind) value).getCode());
                     } else if (value instanceof ScopeKind) {
                         stream.write(134);
                         writeValue(stream, (long) ((ScopeKind) value).getCode());
                     } else if (value instanceof TypeKind) {
                         stream.write(135);
                         writeValue(stream, (long) ((TypeKind) value).getCode());
                     } else if (value instanceof FlagKind) {
                         stream.write(136);
                         writeValue(stream, (long) ((FlagKind) value).getCode());
                     } else if (value instanceof StateSupplier) {
                         stream.write(137);
                         // Field order here fixes the list indices that readAuto case -119 reads:
                         // name at index 0, mediaKind at index 1. Reordering either side alone
                         // breaks decoding.
                         writeValue(stream, CollectionsKt.listOf(((StateSupplier) value).name, ((StateSupplier) value).mediaKind));
                     } else if (value instanceof RtspHeaders) {
                         stream.write(138);
                         writeValue(stream, CollectionsKt.listOf(((RtspHeaders) value).key, ((RtspHeaders) value).value));
                     } else if (value instanceof CallInfo) {
                         stream.write(139);
                         writeValue(stream, CollectionsKt.listOf(((CallInfo) value).kind, ((CallInfo) value).id, ((CallInfo) value).time));
                     } else if (value instanceof ByteRange) {
                         stream.write(140);
                         // Written as size, name, value. The reader passes index 1 (name) as the
                         // first constructor argument and index 0 (size) as the second, so the
                         // list order and the constructor order differ on purpose.
                         writeValue(stream, CollectionsKt.listOf(((ByteRange) value).size, ((ByteRange) value).name, ((ByteRange) value).value));
                     } else if (value instanceof SessionUtils) {
                         stream.write(141);
                         // These eight fields land at indices 0 to 7 in case -115. The reader
                         // expects index 5 to decode as a ByteRange, and indices 6 and 7 as Lists.
                         writeValue(stream, CollectionsKt.listOf(((SessionUtils) value).id, ((SessionUtils) value).name, ((SessionUtils) value).title, ((SessionUtils) value).mediaKind, ((SessionUtils) value).description, ((SessionUtils) value).range, ((SessionUtils) value).tags, ((SessionUtils) value).headers));
                     } else if (value instanceof OutputOptions) {
                         stream.write(142);
                         // The reader casts index 0 back to CallInfo, so callInfo must itself
                         // decode as the tag-139 type.
                         writeValue(stream, CollectionsKt.listOf(((OutputOptions) value).callInfo, ((OutputOptions) value).items, ((OutputOptions) value).headers));
                     } else if (value instanceof CallDetails) {
                         stream.write(143);
                         writeValue(stream, CollectionsKt.listOf(((CallDetails) value).callInfo, ((CallDetails) value).details));
                     } else if (value instanceof RtspMessages) {
                         stream.write(144);
                         writeValue(stream, CollectionsKt.listOf(((RtspMessages) value).frameKind, ((RtspMessages) value).message));
                     } else if (value instanceof ErrorResponse) {
                         stream.write(145);
                         writeValue(stream, CollectionsKt.listOf(((ErrorResponse) value).callInfo, ((ErrorResponse) value).error));
                     } else if (value instanceof ConnectionInfo) {
                         stream.write(146);
                         // Seven fields. In case -110, index 1 must decode as a StreamKind and
                         // every other index is cast to String.
                         writeValue(stream, CollectionsKt.listOf(((ConnectionInfo) value).id, ((ConnectionInfo) value).streamKind, ((ConnectionInfo) value).name, ((ConnectionInfo) value).address, ((ConnectionInfo) value).label, ((ConnectionInfo) value).note, ((ConnectionInfo) value).extra));
                     } else if (value instanceof RecordingEntry) {
                         stream.write(147);
                         // In case -109, index 0 and index 2 are cast to Long and index 1 to
                         // FlagKind, so id and duration must decode as Long values.
                         writeValue(stream, CollectionsKt.listOf(((RecordingEntry) value).id, ((RecordingEntry) value).flagKind, ((RecordingEntry) value).duration, ((RecordingEntry) value).path, ((RecordingEntry) value).name, ((RecordingEntry) value).title));
                     } else if (value instanceof SurfaceListener) {
                         stream.write(148);
                         // This is the widest record, with fourteen fields at indices 0 to 13 in
                         // case -108. The reader expects a List at 5, Booleans at 6 and 9, Longs
                         // at 2 and 10, a TypeKind at 11, an RtspHeaders at 12 and a PlaybackItem
                         // at 13.
                         writeValue(stream, CollectionsKt.listOf(((SurfaceListener) value).tag, ((SurfaceListener) value).id, ((SurfaceListener) value).createdAt, ((SurfaceListener) value).name, ((SurfaceListener) value).title, ((SurfaceListener) value).groups, ((SurfaceListener) value).active, ((SurfaceListener) value).source, ((SurfaceListener) value).target, ((SurfaceListener) value).visible, ((SurfaceListener) value).updatedAt, ((SurfaceListener) value).typeKind, ((SurfaceListener) value).headers, ((SurfaceListener) value).playbackItem));
                     } else if (value instanceof PlaybackItem) {
                         stream.write(149);
                         // Written as settings then id. The reader builds new PlaybackItem(index 1
                         // as String, index 0 as List), so the constructor takes id before
                         // settings.
                         writeValue(stream, CollectionsKt.listOf(((PlaybackItem) value).settings, ((PlaybackItem) value).id));
                     } else if (value instanceof ViewState) {
                         stream.write(150);
                         // start and end are read back as Long at indices 0 and 1, and entries as
                         // a List at index 6.
                         writeValue(stream, CollectionsKt.listOf(((ViewState) value).start, ((ViewState) value).end, ((ViewState) value).label, ((ViewState) value).name, ((ViewState) value).title, ((ViewState) value).description, ((ViewState) value).entries));
                     } else if (value instanceof ContactGroup) {
                         stream.write(151);
                         writeValue(stream, CollectionsKt.listOf(((ContactGroup) value).callInfo, ((ContactGroup) value).records));
                     } else if (value instanceof NoticeSettings) {
                         stream.write(152);
                         writeValue(stream, CollectionsKt.listOf(((NoticeSettings) value).callInfo, ((NoticeSettings) value).entries));
                     } else if (value instanceof ChannelState) {
                         stream.write(153);
                         // In case -103, the reader expects index 5 to decode as a PendingRequest,
                         // which is itself written under tag 156.
                         writeValue(stream, CollectionsKt.listOf(((ChannelState) value).id, ((ChannelState) value).label, ((ChannelState) value).name, ((ChannelState) value).tags, ((ChannelState) value).suppliers, ((ChannelState) value).pendingRequest));
                     } else if (value instanceof NoticeEntry) {
                         stream.write(154);
                         // Written as label, name, requests. The reader passes index 0, then index
                         // 2 (requests, a List), then index 1 (name), so the constructor's
                         // argument order differs from the list order.
                         writeValue(stream, CollectionsKt.listOf(((NoticeEntry) value).label, ((NoticeEntry) value).name, ((NoticeEntry) value).requests));
                     } else if (value instanceof NoticeRecord) {
                         stream.write(155);
                         writeValue(stream, CollectionsKt.listOf(((NoticeRecord) value).id, ((NoticeRecord) value).label, ((NoticeRecord) value).mediaKind));
                     } else if (value instanceof PendingRequest) {
                         stream.write(156);
                         // start is boxed explicitly with Long.valueOf, while end is passed as it
                         // is. Both are cast to Long at indices 0 and 1 when read.
                         writeValue(stream, CollectionsKt.listOf(Long.valueOf(((PendingRequest) value).start), ((PendingRequest) value).end));
                     } else if (value instanceof BoolValue) {
                         stream.write(157);
                         // One-field wrappers go through the one-element listOf. The reader
                         // still expects a List and takes the field from index 0.
                         writeValue(stream, CollectionsKt.listOf(((BoolValue) value).value));
                     } else if (value instanceof TextValue) {
                         stream.write(158);
                         writeValue(stream, CollectionsKt.listOf(((TextValue) value).value));
                     } else {
                         // Anything else, including the Long codes and field lists from the
                         // recursive calls above, is left to the base class.
                         super.writeValue(stream, value);
                     }
                     // This return stops case 0 from falling through into the default block below,
                     // which would otherwise also write output for the value.
                     return;
                 }
            // This label sits in the middle of the switch, but Java takes it only when no other
            // label matches. It therefore serves variant 5 and every number outside 0 through 4.
            // Its eleven enum tags, 129 to 139, pair with cases -127 to -117 in readAuto5.
            default:
                 {
                     if (value instanceof yc.ModeKind) {
                         stream.write(129);
                         writeValue(stream, (long) ((yc.ModeKind) value).getCode());
                     } else if (value instanceof yc.StatusKind) {
                         stream.write(130);
                         writeValue(stream, (long) ((yc.StatusKind) value).getCode());
                     } else if (value instanceof yc.SourceKind) {
                         stream.write(131);
                         writeValue(stream, (long) ((yc.SourceKind) value).getCode());
                     } else if (value instanceof yc.TargetKind) {
                         stream.write(132);
                         writeValue(stream, (long) ((yc.TargetKind) value).getCode());
                     } else if (value instanceof yc.ActionKind) {
                         stream.write(133);
                         writeValue(stream, (long) ((yc.ActionKind) value).getCode());
                     } else if (value instanceof yc.StateKind) {
                         stream.write(134);
                         writeValue(stream, (long) ((yc.StateKind) value).getCode());
                     } else if (value instanceof yc.FormatKind) {
                         stream.write(135);
                         writeValue(stream, (long) ((yc.FormatKind) value).getCode());
                     } else if (value instanceof yc.ResultKind) {
                         stream.write(136);
                         writeValue(stream, (long) ((yc.ResultKind) value).getCode());
                     } else if (value instanceof yc.ScaleKind) {
                         stream.write(137);
                         writeValue(stream, (long) ((yc.ScaleKind) value).getCode());
                     } else if (value instanceof yc.OrderKind) {
                         stream.write(138);
                         writeValue(stream, (long) ((yc.OrderKind) value).getCode());
                     } else if (value instanceof yc.PriorityKind) {
                         stream.write(139);
                         // The last tag in this table is 139, which reads back as 139 - 256 =
                         // -117.
                         writeValue(stream, (long) ((yc.PriorityKind) value).getCode());
                     } else {
                         super.writeValue(stream, value);
                     }
                     // This return keeps the default block from falling through into case 4.
                     return;
                 }
            // Tags 129 to 144 pair with cases -127 to -112 in readAuto4. Only the first two types
            // are enums written by code; the rest are field sequences.
            case 4:
                 {
                     if (value instanceof ed.EntryType) {
                         stream.write(129);
                         writeValue(stream, (long) ((ed.EntryType) value).getCode());
                     } else if (value instanceof ed.EntryStatus) {
                         stream.write(130);
                         writeValue(stream, (long) ((ed.EntryStatus) value).getCode());
                     } else if (value instanceof ed.RangeBounds) {
                         stream.write(131);
                         // The four bounds are read back in this order, all cast to Long.
                         writeValue(stream, CollectionsKt.listOf(((ed.RangeBounds) value).start, ((ed.RangeBounds) value).end, ((ed.RangeBounds) value).min, ((ed.RangeBounds) value).max));
                     } else if (value instanceof ed.StatusMessage) {
                         stream.write(132);
                         // The reader casts index 0 to ed.EntryStatus, so status must decode as
                         // the tag-130 enum of this same variant.
                         writeValue(stream, CollectionsKt.listOf(((ed.StatusMessage) value).status));
                     } else if (value instanceof ed.BoolMessage) {
                         stream.write(133);
                         writeValue(stream, CollectionsKt.listOf(((ed.BoolMessage) value).value));
                     } else if (value instanceof ed.TextMessage) {
                         stream.write(134);
                         writeValue(stream, CollectionsKt.listOf(((ed.TextMessage) value).value));
                     } else if (value instanceof ed.IdMessage) {
                         stream.write(135);
                         writeValue(stream, CollectionsKt.listOf(((ed.IdMessage) value).id));
                     } else if (value instanceof ed.LongMessage) {
                         stream.write(136);
                         writeValue(stream, CollectionsKt.listOf(((ed.LongMessage) value).value));
                     } else if (value instanceof ed.EntryRequest) {
                         stream.write(137);
                         // properties comes back as a Map at index 2 and time as a Long at index
                         // 4, with type at index 1 decoded as ed.EntryType.
                         writeValue(stream, CollectionsKt.listOf(((ed.EntryRequest) value).name, ((ed.EntryRequest) value).type, ((ed.EntryRequest) value).properties, ((ed.EntryRequest) value).label, ((ed.EntryRequest) value).time));
                     } else if (value instanceof ed.Interval) {
                         stream.write(138);
                         // As with PendingRequest, start is boxed explicitly and both bounds are
                         // read back as Long. ed.Span below follows the same two-field layout.
                         writeValue(stream, CollectionsKt.listOf(Long.valueOf(((ed.Interval) value).start), ((ed.Interval) value).end));
                     } else if (value instanceof ed.Span) {
                         stream.write(139);
                         writeValue(stream, CollectionsKt.listOf(Long.valueOf(((ed.Span) value).from), ((ed.Span) value).to));
                     } else if (value instanceof ed.EntryDraft) {
                         stream.write(140);
                         // Eight fields. The reader treats id as a String here, unlike
                         // EntryRecord, whose id and ownerId come back as Long.
                         writeValue(stream, CollectionsKt.listOf(((ed.EntryDraft) value).id, ((ed.EntryDraft) value).name, ((ed.EntryDraft) value).title, ((ed.EntryDraft) value).active, ((ed.EntryDraft) value).start, ((ed.EntryDraft) value).end, ((ed.EntryDraft) value).duration, ((ed.EntryDraft) value).note));
                     } else if (value instanceof ed.EntryRecord) {
                         stream.write(141);
                         writeValue(stream, CollectionsKt.listOf(((ed.EntryRecord) value).id, ((ed.EntryRecord) value).ownerId, ((ed.EntryRecord) value).name, ((ed.EntryRecord) value).title, ((ed.EntryRecord) value).active, ((ed.EntryRecord) value).start, ((ed.EntryRecord) value).end, ((ed.EntryRecord) value).duration, ((ed.EntryRecord) value).note));
                     } else if (value instanceof ed.EntryRecordList) {
                         stream.write(142);
                         // The items list is wrapped by the one-element listOf, and the reader takes index 0 of
                         // the decoded List as the item list.
                         writeValue(stream, CollectionsKt.listOf(((ed.EntryRecordList) value).items));
                     } else if (value instanceof ed.MeasuredEntry) {
                         stream.write(143);
                         // Nine fields. amount at index 7 is read back as Double, and all the
                         // numeric fields other than amount are read back as Long.
                         writeValue(stream, CollectionsKt.listOf(((ed.MeasuredEntry) value).id, ((ed.MeasuredEntry) value).ownerId, ((ed.MeasuredEntry) value).name, ((ed.MeasuredEntry) value).active, ((ed.MeasuredEntry) value).start, ((ed.MeasuredEntry) value).end, ((ed.MeasuredEntry) value).duration, ((ed.MeasuredEntry) value).amount, ((ed.MeasuredEntry) value).note));
                     } else if (value instanceof ed.MeasuredEntryList) {
                         stream.write(144);
                         writeValue(stream, CollectionsKt.listOf(((ed.MeasuredEntryList) value).items));
                     } else {
                         super.writeValue(stream, value);
                     }
                     return;
                 }
            // Variant 3 has no enums. Both types are field sequences tagged 129 and 130, which
            // match cases -127 and -126 in readAuto3.
            case 3:
                 {
                     if (value instanceof dd.OptionsMessage) {
                         stream.write(129);
                         // enabled and required are boxed with Boolean.valueOf, and the reader
                         // casts them back to Boolean at indices 0 and 1. values is read as a Map
                         // at index 2.
                         writeValue(stream, CollectionsKt.listOf(Boolean.valueOf(((dd.OptionsMessage) value).enabled), Boolean.valueOf(((dd.OptionsMessage) value).required), ((dd.OptionsMessage) value).values));
                     } else if (value instanceof dd.EnabledMessage) {
                         stream.write(130);
                         writeValue(stream, CollectionsKt.listOf(((dd.EnabledMessage) value).enabled));
                     } else {
                         super.writeValue(stream, value);
                     }
                     return;
                 }
            // Variant 2 defines no custom types, and readValueOfType likewise has no case 2, so both directions
            // go straight to the base class.
            case 2:
                super.writeValue(stream, value);
                return;
            // Tags 129 to 131 pair with cases -127 to -125 in readAuto1. CallKind is written as
            // its code; CallToggle and CallEvent are written as two-field sequences.
            case 1:
                 {
                     if (value instanceof CallKind) {
                         stream.write(129);
                         writeValue(stream, (long) ((CallKind) value).getCode());
                     } else if (value instanceof CallToggle) {
                         stream.write(130);
                         writeValue(stream, CollectionsKt.listOf(((CallToggle) value).id, ((CallToggle) value).enabled));
                     } else if (value instanceof CallEvent) {
                         stream.write(131);
                         writeValue(stream, CollectionsKt.listOf(((CallEvent) value).id, ((CallEvent) value).kind));
                     } else {
                         super.writeValue(stream, value);
                     }
                     return;
                 }
        }
    }

    /**
     * Decodes the variant-0 tags -127 to -98, the signed forms of 129 to 158. Cases -127 to -120
     * expect readValue(buf) to yield a Long enum code. Cases -119 onward expect a List of fields and
     * rebuild the object by index.
     */
    private Object readAuto(byte type, ByteBuffer buf) {
        switch (type) {
            // Example: if readValue(buf) yields Long 3, raw becomes 3 and the loop returns the first
            // ValueKind whose getCode() is 3. If no constant has code 3, the case returns null.
            case -127: {
                // A null payload is allowed and ends as null. A payload that is neither null nor a
                // Long makes this cast throw ClassCastException.
                Long code = (Long) readValue(buf);
                if (code != null) {
                    // The (int) cast keeps only the low 32 bits. For example, 4294967299L (2^32 +
                    // 3) becomes 3 and would match a constant with code 3.
                    int raw = (int) code.longValue();
                    // values() lists the constants in declaration order. If two constants share a
                    // code, the earlier one is returned.
                    for (ValueKind kind : ValueKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                // The same null is returned for a missing code and for an unknown code, so callers
                // cannot tell the two apart. The seven cases that follow use the same lookup.
                return null;
            }
            case -126: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (FrameKind kind : FrameKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -125: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (StreamKind kind : StreamKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -124: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (MediaKind kind : MediaKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -123: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (LevelKind kind : LevelKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -122: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (ScopeKind kind : ScopeKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -121: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (TypeKind kind : TypeKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -120: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (FlagKind kind : FlagKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -119: {
                Object value = readValue(buf);
                // A payload that is not a List gives null instead of an exception. A List shorter
                // than the indices read below throws IndexOutOfBoundsException, and an element of
                // the wrong type throws ClassCastException.
                List list = value instanceof List ? (List) value : null;
                // Index 1 is cast to MediaKind, so it must have been written as the tag-132 enum.
                return list == null ? null : new StateSupplier((String) list.get(0), (MediaKind) list.get(1));
            }
            case -118: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new RtspHeaders((String) list.get(0), (String) list.get(1));
            }
            case -117: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                // The CallInfo constructor receives kind, id and time in list order, with time
                // cast to Long.
                return list == null ? null : new CallInfo((ValueKind) list.get(0), (String) list.get(1), (Long) list.get(2));
            }
            case -116: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                // Here the list order is size, name, value, but the constructor is called with
                // index 1, then index 0, then index 2.
                return list == null ? null : new ByteRange((String) list.get(1), (Long) list.get(0), (String) list.get(2));
            }
            case -115: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                // Index 5 must already have decoded as a ByteRange and indices 6 and 7 as Lists.
                // Other element types throw ClassCastException at this cast.
                return list == null ? null : new SessionUtils((String) list.get(0), (String) list.get(1), (String) list.get(2), (MediaKind) list.get(3), (String) list.get(4), (ByteRange) list.get(5), (List) list.get(6), (List) list.get(7));
            }
            case -114: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new OutputOptions((CallInfo) list.get(0), (List) list.get(1), (List) list.get(2));
            }
            case -113: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new CallDetails((CallInfo) list.get(0), (String) list.get(1));
            }
            case -112: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new RtspMessages((FrameKind) list.get(0), (String) list.get(1));
            }
            case -111: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new ErrorResponse((CallInfo) list.get(0), (String) list.get(1));
            }
            case -110: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new ConnectionInfo((String) list.get(0), (StreamKind) list.get(1), (String) list.get(2), (String) list.get(3), (String) list.get(4), (String) list.get(5), (String) list.get(6));
            }
            case -109: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new RecordingEntry((Long) list.get(0), (FlagKind) list.get(1), (Long) list.get(2), (String) list.get(3), (String) list.get(4), (String) list.get(5));
            }
            case -108: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                // Fourteen indices are read, so a shorter list from an older writer would throw
                // IndexOutOfBoundsException here rather than return null.
                return list == null ? null : new SurfaceListener((String) list.get(0), (String) list.get(1), (Long) list.get(2), (String) list.get(3), (String) list.get(4), (List) list.get(5), (Boolean) list.get(6), (String) list.get(7), (String) list.get(8), (Boolean) list.get(9), (Long) list.get(10), (TypeKind) list.get(11), (RtspHeaders) list.get(12), (PlaybackItem) list.get(13));
            }
            case -107: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                // The arguments are swapped: index 1 (the String id) is passed first and index 0
                // (the settings List) second.
                return list == null ? null : new PlaybackItem((String) list.get(1), (List) list.get(0));
            }
            case -106: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new ViewState((Long) list.get(0), (Long) list.get(1), (String) list.get(2), (String) list.get(3), (String) list.get(4), (String) list.get(5), (List) list.get(6));
            }
            case -105: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new ContactGroup((CallInfo) list.get(0), (List) list.get(1));
            }
            case -104: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new NoticeSettings((CallInfo) list.get(0), (List) list.get(1));
            }
            case -103: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new ChannelState((String) list.get(0), (String) list.get(1), (String) list.get(2), (List) list.get(3), (List) list.get(4), (PendingRequest) list.get(5));
            }
            case -102: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                // Index 2 (requests, a List) is passed as the second argument and index 1 (name)
                // as the third.
                return list == null ? null : new NoticeEntry((String) list.get(0), (List) list.get(2), (String) list.get(1));
            }
            case -101: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new NoticeRecord((String) list.get(0), (String) list.get(1), (MediaKind) list.get(2));
            }
            case -100: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                // Both bounds are cast to Long. A null element reaches the constructor as it is,
                // because these casts do not reject null.
                return list == null ? null : new PendingRequest((Long) list.get(0), (Long) list.get(1));
            }
            case -99: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                // One-field wrappers still arrive as a List, and the field is taken from index 0.
                // TextValue below does the same with a String.
                return list == null ? null : new BoolValue((Boolean) list.get(0));
            }
            case -98: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new TextValue((String) list.get(0));
            }
            default:
                // Tags outside -127 to -98 are passed on unchanged to super.readValueOfType.
                return super.readValueOfType(type, buf);
        }
    }

    /**
     * Decodes the variant-5 tags -127 to -117. All eleven are enums found by code, with the same
     * null, truncation and first-match rules as the enum cases in readAuto.
     */
    private Object readAuto5(byte type, ByteBuffer buf) {
        switch (type) {
            case -127: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (yc.ModeKind kind : yc.ModeKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -126: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (yc.StatusKind kind : yc.StatusKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -125: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (yc.SourceKind kind : yc.SourceKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -124: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (yc.TargetKind kind : yc.TargetKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -123: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (yc.ActionKind kind : yc.ActionKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -122: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (yc.StateKind kind : yc.StateKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -121: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (yc.FormatKind kind : yc.FormatKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -120: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (yc.ResultKind kind : yc.ResultKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -119: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (yc.ScaleKind kind : yc.ScaleKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -118: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (yc.OrderKind kind : yc.OrderKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -117: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (yc.PriorityKind kind : yc.PriorityKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            // Any tag beyond -117 is handled by the base class.
            default:
                return super.readValueOfType(type, buf);
        }
    }

    /**
     * Decodes the variant-4 tags -127 to -112. The first two are enum lookups by code, and the
     * rest rebuild ed objects from a decoded List by index.
     */
    private Object readAuto4(byte type, ByteBuffer buf) {
        switch (type) {
            case -127: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (ed.EntryType kind : ed.EntryType.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -126: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    for (ed.EntryStatus kind : ed.EntryStatus.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -125: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                // The four bounds are passed in list order, each cast to Long.
                return list == null ? null : new ed.RangeBounds((Long) list.get(0), (Long) list.get(1), (Long) list.get(2), (Long) list.get(3));
            }
            case -124: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                // The single element must decode as an ed.EntryStatus, which is itself tagged 130
                // in this variant.
                return list == null ? null : new ed.StatusMessage((ed.EntryStatus) list.get(0));
            }
            case -123: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new ed.BoolMessage((Boolean) list.get(0));
            }
            case -122: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new ed.TextMessage((String) list.get(0));
            }
            case -121: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new ed.IdMessage((String) list.get(0));
            }
            case -120: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new ed.LongMessage((Long) list.get(0));
            }
            case -119: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                // Index 1 is cast to ed.EntryType and index 2 to Map, matching the order in which
                // the write side passes them.
                return list == null ? null : new ed.EntryRequest((String) list.get(0), (ed.EntryType) list.get(1), (Map) list.get(2), (String) list.get(3), (Long) list.get(4));
            }
            case -118: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new ed.Interval((Long) list.get(0), (Long) list.get(1));
            }
            case -117: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new ed.Span((Long) list.get(0), (Long) list.get(1));
            }
            case -116: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new ed.EntryDraft((String) list.get(0), (String) list.get(1), (String) list.get(2), (Boolean) list.get(3), (Long) list.get(4), (Long) list.get(5), (Long) list.get(6), (String) list.get(7));
            }
            case -115: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                // id and ownerId at indices 0 and 1 are Longs here, while ed.EntryDraft above
                // reads its id as a String.
                return list == null ? null : new ed.EntryRecord((Long) list.get(0), (Long) list.get(1), (String) list.get(2), (String) list.get(3), (Boolean) list.get(4), (Long) list.get(5), (Long) list.get(6), (Long) list.get(7), (String) list.get(8));
            }
            case -114: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new ed.EntryRecordList((List) list.get(0));
            }
            case -113: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                // Index 7 is cast to Double, so amount must decode as a Double and not a Long.
                return list == null ? null : new ed.MeasuredEntry((Long) list.get(0), (Long) list.get(1), (String) list.get(2), (Boolean) list.get(3), (Long) list.get(4), (Long) list.get(5), (Long) list.get(6), (Double) list.get(7), (String) list.get(8));
            }
            case -112: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                // Like EntryRecordList, this case takes the item list from index 0 of the wrapper
                // List.
                return list == null ? null : new ed.MeasuredEntryList((List) list.get(0));
            }
            default:
                // Tags beyond -112 fall back to the base class.
                return super.readValueOfType(type, buf);
        }
    }

    /**
     * Decodes the two variant-3 tags. Neither is an enum, so both cases rebuild from a decoded
     * List.
     */
    private Object readAuto3(byte type, ByteBuffer buf) {
        switch (type) {
            case -127: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                // The two Booleans come from indices 0 and 1 and the Map from index 2, matching
                // the write order.
                return list == null ? null : new dd.OptionsMessage((Boolean) list.get(0), (Boolean) list.get(1), (Map) list.get(2));
            }
            case -126: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                return list == null ? null : new dd.EnabledMessage((Boolean) list.get(0));
            }
            default:
                // Any other tag goes to super.readValueOfType.
                return super.readValueOfType(type, buf);
        }
    }

    /**
     * Decodes the variant-1 tags -127 to -125. Tag -127 is a CallKind looked up by code, and the
     * other two rebuild two-field objects.
     */
    private Object readAuto1(byte type, ByteBuffer buf) {
        switch (type) {
            case -127: {
                Long code = (Long) readValue(buf);
                if (code != null) {
                    int raw = (int) code.longValue();
                    // If no CallKind has the narrowed code, the loop finds nothing and the case
                    // returns null.
                    for (CallKind kind : CallKind.values()) {
                        if (kind.getCode() == raw) {
                            return kind;
                        }
                    }
                }
                return null;
            }
            case -126: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                // Index 0 is the id String and index 1 the enabled Boolean.
                return list == null ? null : new CallToggle((String) list.get(0), (Boolean) list.get(1));
            }
            case -125: {
                Object value = readValue(buf);
                List list = value instanceof List ? (List) value : null;
                // Index 1 must decode as a CallKind, which is itself tagged 129 in this variant.
                return list == null ? null : new CallEvent((String) list.get(0), (CallKind) list.get(1));
            }
            default:
                // Unknown tags in variant 1 go to the base class.
                return super.readValueOfType(type, buf);
        }
    }
}
