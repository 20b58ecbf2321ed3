/* Stand-in for the camera video library's encoder surface input (library internals). */
package codec;

public class SurfaceInput {}
