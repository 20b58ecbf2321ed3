/* Stand-in for the media player's decoder type the code names as DecodingConfig (library insides). */
package decoder;

public class DecodingConfig {
}
