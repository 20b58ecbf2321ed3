/* Stand-in for a library consumer of a response or its failure. */
package messaging;

public interface MessageConsumer {
    void onResponse(Object response);

    void onFailure(Exception error);
}
