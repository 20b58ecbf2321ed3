/* A call's switch, tag 130 of TypedCodec's variant 1: the call id and whether it is on. */
package app.call;

public final class CallToggle {
    public final String id;
    public final Boolean enabled;

    public CallToggle(String id, Boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }
}
