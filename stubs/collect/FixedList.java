/* Stand-in for a library immutable list: a fixed copy of its elements. */
package collect;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class FixedList<E> extends AbstractList<E> {
    private final Object[] elements;

    FixedList(Object[] elements) {
        this.elements = elements;
    }

    public static <E> FixedList<E> copyOf(Collection<? extends E> items) {
        return new FixedList<>(items.toArray());
    }

    public static <E> FixedList<E> of(E... items) {
        return new FixedList<>(Arrays.copyOf(items, items.length, Object[].class));
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }

    @Override
    public FixedList<E> subList(int from, int to) {
        return new FixedList<>(Arrays.copyOfRange(elements, from, to));
    }
}
