/* Stand-in for a media library's load event details (library insides). */
package loading;

public final class LoadEvent {}
