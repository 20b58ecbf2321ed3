/* Stand-in for CameraX's file output options (library insides): the file written to. */
package output;

import java.io.File;

public class OutputOptions {
  public final FileOptions fileOptions;

  public OutputOptions(File file) {
    this.fileOptions = new FileOptions(file);
  }

  public static final class FileOptions {
    public final File file;

    FileOptions(File file) {
      this.file = file;
    }
  }
}
