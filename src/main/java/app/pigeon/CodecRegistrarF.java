/*
 * Singleton ya.d_2 that registers three FutureTypeMarker entries for i9.d_2, numbered 1 to 3 with
 * i9.c_2.DEFAULT, at class initialization; encode always throws.
 */
package app.pigeon;

public final class CodecRegistrarF implements ya.d_2 {

    public static final CodecRegistrarF INSTANCE = new CodecRegistrarF();

    static {
        // Runs once, during class initialization.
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
        // A null value reaches throw null, a NullPointerException; any other value throws
        // ClassCastException.
        if (value == null) {
            ya.e_2 encoder = (ya.e_2) encoderObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
