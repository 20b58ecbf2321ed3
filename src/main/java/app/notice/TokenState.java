/*
 * Persisted token states: LazyValueSupplier reads NONE when there is no file and REVOKING when the
 * content is unreadable.
 */
package app.notice;

public enum TokenState {
    NONE,
    ISSUED,
    REVOKING;

    private static final kotlin.enums.EnumEntries<TokenState> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    TokenState() {
    }
}
