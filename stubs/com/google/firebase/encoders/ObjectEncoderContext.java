/* Stand-in for the Firebase encoders' object encoder context (not served). */
package com.google.firebase.encoders;

public interface ObjectEncoderContext {}
