/* Stand-in for a media library's value source (library insides): the value for a given time. */
package decoding;

public interface DecoderThread {
  Object valueFor(Long time);
}
