/*
 * Stand-in for a media library's RTSP message listener, which also serves as its tagged response
 * value: built with a tag and two values, or with the client it listens for.
 */
package handlers;

public class MessageHandler {
    public final int tag;
    public final Object client;
    public final Object second;
    public MessageHandler describeResponse;
    public int acknowledgements;

    public MessageHandler(int tag, Object first, Object second) {
        this.tag = tag;
        this.client = first;
        this.second = second;
    }

    public void onDescribeResponse(MessageHandler response) {
        describeResponse = response;
    }

    public void onAcknowledged() {
        acknowledgements++;
    }
}
