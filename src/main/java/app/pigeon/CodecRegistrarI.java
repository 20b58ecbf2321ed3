/*
 * Singleton ya.d_2 whose class initializer registers three FutureTypeMarker entries for i9.d_2,
 * numbered 1 to 3 with i9.c_2.DEFAULT; encode always throws.
 */
package app.pigeon;

public final class CodecRegistrarI implements ya.d_2 {

    public static final CodecRegistrarI INSTANCE = new CodecRegistrarI();

    static {
        // Runs once, when the class is first initialized.
        util.FutureTypeMarker.register(

                util.FutureTypeMarker.create(i9.d_2.class, new i9.a_2(1, i9.c_2.DEFAULT)));

        util.FutureTypeMarker.register(

                util.FutureTypeMarker.create(i9.d_2.class, new i9.a_2(2, i9.c_2.DEFAULT)));

        util.FutureTypeMarker.register(

                util.FutureTypeMarker.create(i9.d_2.class, new i9.a_2(3, i9.c_2.DEFAULT)));

    }

    // Encoding is not supported: every call fails.
    @Override

    public final void encode(Object value, Object encoderObject) {
        // throw null raises NullPointerException for a null value; non-null values throw
        // ClassCastException.
        if (value == null) {
            ya.e_2 encoder = (ya.e_2) encoderObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
