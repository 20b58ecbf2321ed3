/* Stand-in for the Firebase encoders' protobuf field property type and its integer encodings (not served). */
package com.google.firebase.encoders.proto;

public interface Protobuf {
  enum IntEncoding {
    DEFAULT
  }
}
