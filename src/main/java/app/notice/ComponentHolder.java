/*
 * Holds up to five dependencies of one role, chosen by kind; each user casts the field it needs.
 */
package app.notice;

public final class ComponentHolder {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int kind;

    public ComponentHolder(Object first, Object second, Object third, Object fourth, Object fifth, int kind, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }
}
