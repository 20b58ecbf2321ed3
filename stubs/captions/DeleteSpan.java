/* Stand-in for the media player's TTML marker of text to remove (AAR, not usable). */
package captions;

public final class DeleteSpan {}
