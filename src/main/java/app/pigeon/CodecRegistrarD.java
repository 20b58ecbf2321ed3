/*
 * Singleton ya.d_2 that registers two FutureTypeMarker entries for i9.d_2, numbered 1 and 2 with
 * i9.c_2.DEFAULT, when its class initializes; encode always throws.
 */
package app.pigeon;

public final class CodecRegistrarD implements ya.d_2 {

    public static final CodecRegistrarD INSTANCE = new CodecRegistrarD();

    static {
        util.FutureTypeMarker.register(

                util.FutureTypeMarker.create(i9.d_2.class, new i9.a_2(1, i9.c_2.DEFAULT)));

        util.FutureTypeMarker.register(

                util.FutureTypeMarker.create(i9.d_2.class, new i9.a_2(2, i9.c_2.DEFAULT)));

    }

    // Encoding is not supported: every call fails.
    @Override

    public final void encode(Object value, Object encoderObject) {
        // A null value ends in throw null, which is a NullPointerException; anything else throws
        // ClassCastException.
        if (value == null) {
            ya.e_2 encoder = (ya.e_2) encoderObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
