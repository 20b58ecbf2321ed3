/* Stand-in for a media library's parser exception for malformed data. */
package errors;

import java.io.IOException;

public class MalformedDataException extends IOException {
    public MalformedDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public static MalformedDataException of(String message, Throwable cause) {
        return new MalformedDataException(message, cause);
    }
}
