/*
 * Singleton ya.d_2 whose static initializer registers five FutureTypeMarker entries for i9.d_2,
 * numbered 1 to 5 with i9.c_2.DEFAULT. Its encode method never returns normally.
 */
package app.pigeon;

public final class CodecRegistrarB implements ya.d_2 {

    public static final CodecRegistrarB INSTANCE = new CodecRegistrarB();

    static {
        // Runs once at class initialization. Static initializers run in source order, so INSTANCE
        // is already assigned when this block runs.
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

    }

    // Encoding is not supported: every call fails.
    @Override

    public final void encode(Object value, Object encoderObject) {
        // For a null value, the encoder cast runs first and then throw null raises
        // NullPointerException; non-null values throw ClassCastException.
        if (value == null) {
            ya.e_2 encoder = (ya.e_2) encoderObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
