/* Stand-in for a library sink of values. */
package media;

public interface ValueSink {
    void accept(Object value);
}
