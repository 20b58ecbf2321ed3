/* Stand-in for the media player's data source factory (AAR, not usable). */
package data;

public interface ContentLoader {}
