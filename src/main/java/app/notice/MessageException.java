/*
 * Checked exception that also keeps its message in a public field.
 */
package app.notice;

public final class MessageException extends Exception {
    public final String message;

    public MessageException(String message) {
        super(message);
        this.message = message;
    }
}
