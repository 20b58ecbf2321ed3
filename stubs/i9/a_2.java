/* Stand-in for the Firebase encoders' protobuf field property (obfuscated): a tag and its integer encoding. */
package i9;

public final class a_2 implements d_2 {
  private final int tag;
  private final c_2 intEncoding;

  public a_2(int tag, c_2 intEncoding) {
    this.tag = tag;
    this.intEncoding = intEncoding;
  }

  @Override
  public String toString() {
    return "Protobuf(tag=" + tag + ", intEncoding=" + intEncoding + ")";
  }
}
