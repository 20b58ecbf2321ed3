/* Stand-in for the Firebase encoders' protobuf field property (not served): a tag and its integer encoding. */
package com.google.firebase.encoders.proto;

public final class AtProtobuf {
  private AtProtobuf() {}

  public static final class ProtobufImpl implements Protobuf {
    private final int tag;
    private final Protobuf.IntEncoding intEncoding;

    public ProtobufImpl(int tag, Protobuf.IntEncoding intEncoding) {
      this.tag = tag;
      this.intEncoding = intEncoding;
    }

    @Override
    public String toString() {
      return "Protobuf(tag=" + tag + ", intEncoding=" + intEncoding + ")";
    }
  }
}
