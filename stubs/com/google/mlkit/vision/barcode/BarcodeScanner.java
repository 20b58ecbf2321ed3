/* Stand-in for ML Kit's barcode scanner (not served as a JAR); only closing it is called. */
package com.google.mlkit.vision.barcode;

import java.io.Closeable;

public interface BarcodeScanner extends Closeable {
  @Override
  void close();
}
