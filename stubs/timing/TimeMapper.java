/* Stand-in for a media library's time-to-index mapping (library insides). */
package timing;

public interface TimeMapper {
  long clampTime(long timeUs);
}
