/* Stand-in for the Firebase encoders' protobuf field property type (obfuscated; not served). */
package i9;

public interface d_2 {}
