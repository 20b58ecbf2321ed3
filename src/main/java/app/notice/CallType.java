/*
 * Kind of call, either voice or video, with a LabelParser companion.
 */
package app.notice;

public enum CallType {
    VOICE,
    VIDEO;

    private static final qd.a_2 $ENTRIES = new qd.b_2(values());
    public static final LabelParser Companion = new LabelParser();

    CallType() {
    }
}
