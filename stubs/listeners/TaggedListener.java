/* Stand-in for a library listener tagged with a kind and the two objects it concerns. */
package listeners;

public class TaggedListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
