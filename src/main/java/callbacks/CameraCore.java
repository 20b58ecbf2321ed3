/* The camera part of a barcode camera session: the camera once it is bound, or null before. */
package callbacks;

import lifecycle.CameraHandle;

public final class CameraCore {
    public CameraHandle camera;
}
