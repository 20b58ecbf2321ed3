/* Stand-in for the Firebase encoders' protobuf integer encoding (obfuscated; not served). */
package i9;

public enum c_2 {
  DEFAULT
}
