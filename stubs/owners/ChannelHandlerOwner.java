/* Stand-in for the Firebase Auth plugin object that names the app to sign in to. */
package owners;

public class ChannelHandlerOwner {
  public String appName;
}
