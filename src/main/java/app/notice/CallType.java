/*
 * Kind of call, either voice or video, with a LabelParser companion.
 */
package app.notice;

public enum CallType {
    VOICE,
    VIDEO;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final LabelParser Companion = LabelParser.INSTANCE;

    CallType() {
    }
}
