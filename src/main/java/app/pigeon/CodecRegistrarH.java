/*
 * Singleton ya.d_2 whose static initializer registers six FutureTypeMarker entries for i9.d_2,
 * numbered 1 to 6 with i9.c_2.DEFAULT; encode never returns normally.
 */
package app.pigeon;

public final class CodecRegistrarH implements ya.d_2 {

    public static final CodecRegistrarH INSTANCE = new CodecRegistrarH();

    static {
        // Runs once during class initialization, after INSTANCE is assigned, because static
        // initializers run in source order.
        util.FutureTypeMarker.register(

                util.FutureTypeMarker.create(i9.d_2.class, new i9.a_2(1, i9.c_2.DEFAULT)));

        util.FutureTypeMarker.register(

                util.FutureTypeMarker.create(i9.d_2.class, new i9.a_2(2, i9.c_2.DEFAULT)));

        util.FutureTypeMarker.register(

                util.FutureTypeMarker.create(i9.d_2.class, new i9.a_2(3, i9.c_2.DEFAULT)));

        util.FutureTypeMarker.register(

                util.FutureTypeMarker.create(i9.d_2.class, new i9.a_2(4, i9.c_2.DEFAULT)));

        util.FutureTypeMarker.register(

                util.FutureTypeMarker.create(i9.d_2.class, new i9.a_2(5, i9.c_2.DEFAULT)));

        util.FutureTypeMarker.register(

                util.FutureTypeMarker.create(i9.d_2.class, new i9.a_2(6, i9.c_2.DEFAULT)));

    }

    // Encoding is not supported: every call fails.
    @Override

    public final void encode(Object value, Object encoderObject) {
        // For a null value, the encoder cast runs first; it throws ClassCastException if
        // encoderObject is non-null and not a ya.e_2. Otherwise throw null raises
        // NullPointerException. Non-null values throw ClassCastException.
        if (value == null) {
            ya.e_2 encoder = (ya.e_2) encoderObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
