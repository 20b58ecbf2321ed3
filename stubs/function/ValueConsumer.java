/* Stand-in for a library consumer of one value. */
package function;

public interface ValueConsumer<T> {
    void accept(T value);
}
