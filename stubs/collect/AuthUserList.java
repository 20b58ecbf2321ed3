/* Stand-in for a library immutable list's shared empty instance. */
package collect;

public final class AuthUserList<E> extends FixedList<E> {
    public static final AuthUserList<Object> EMPTY = new AuthUserList<>();

    private AuthUserList() {
        super(new Object[0]);
    }
}
