/* Stand-in for the media player's decoder type the code names as DrmSessionRef (library insides). */
package decoder;

public class DrmSessionRef {
}
