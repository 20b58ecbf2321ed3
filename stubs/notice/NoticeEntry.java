/* Stand-in for a camera-plugin object holding one content value that its message handler sends back. */
package notice;

public final class NoticeEntry {
  public final Object content;

  public NoticeEntry(Object content) {
    this.content = content;
  }
}
