/* A message of TypedCodec's variant 0 (tag 146): a connection's id, stream kind, name, address and notes. */
package codec;

public final class ConnectionInfo {
    public final String id;
    public final StreamKind streamKind;
    public final String name;
    public final String address;
    public final String label;
    public final String note;
    public final String extra;

    public ConnectionInfo(String id, StreamKind streamKind, String name, String address, String label, String note, String extra) {
        this.id = id;
        this.streamKind = streamKind;
        this.name = name;
        this.address = address;
        this.label = label;
        this.note = note;
        this.extra = extra;
    }
}
