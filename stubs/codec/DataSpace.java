/* Stand-in for CameraX's video encoder data space (library insides): standard, transfer, range. */
package codec;

public final class DataSpace {
    public static final DataSpace UNSPECIFIED = new DataSpace(0, 0, 0);
    public static final DataSpace SDR = new DataSpace(1, 3, 2);

    public final int standard;
    public final int transfer;
    public final int range;

    public DataSpace(int standard, int transfer, int range) {
        this.standard = standard;
        this.transfer = transfer;
        this.range = range;
    }
}
