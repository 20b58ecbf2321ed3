/* Stand-in for the media player's decoder type the code names as DecoderStats (library insides). */
package decoder;

public class DecoderStats {
}
