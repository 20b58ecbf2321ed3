/*
 * Singleton ya.d_2 whose static initializer registers one FutureTypeMarker entry for i9.d_2,
 * numbered 1 with i9.c_2.DEFAULT; encode always throws.
 */
package app.pigeon;

public final class CodecRegistrarG implements ya.d_2 {

    public static final CodecRegistrarG INSTANCE = new CodecRegistrarG();

    static {
        util.FutureTypeMarker.register(

                util.FutureTypeMarker.create(i9.d_2.class, new i9.a_2(1, i9.c_2.DEFAULT)));

    }

    // Encoding is not supported: every call fails.
    @Override

    public final void encode(Object value, Object encoderObject) {
        // Null values hit throw null, a NullPointerException; others throw ClassCastException.
        if (value == null) {
            ya.e_2 encoder = (ya.e_2) encoderObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
