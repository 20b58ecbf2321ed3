/*
 * Stand-ins for Tika ExternalParser's private steps (the served JAR keeps them as private
 * lambdas): in extractMetadata each line of the tool's output that a metadata pattern finds adds its value.
 */
package tika;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;

public final class ExternalParserTasks {
  private ExternalParserTasks() {}

  public static void extractMetadata(ExternalParser parser, InputStream stream, Metadata metadata) {
    Map<Pattern, String> patterns = parser.getMetadataExtractionPatterns();
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
      String line;
      while ((line = reader.readLine()) != null) {
        for (Map.Entry<Pattern, String> pattern : patterns.entrySet()) {
          Matcher m = pattern.getKey().matcher(line);
          if (!m.find()) continue;
          if (pattern.getValue() != null && !pattern.getValue().isEmpty()) metadata.add(pattern.getValue(), m.group(1));
          else metadata.add(m.group(1), m.group(2));
        }
      }
    } catch (IOException ignored) {
    }
  }

  /** ExternalParser's private step that reads a tool's unused output stream to its end. */
  public static void ignoreStream(InputStream stream) {
    try (InputStream in = stream) {
      in.transferTo(java.io.OutputStream.nullOutputStream());
    } catch (IOException ignored) {
    }
  }
}
