/* Stand-in for Firebase Auth's ActionCodeResult (not served as a JAR): the operation code and its info. */
package auth;

import codeinfo.ActionInfo;

public final class ActionResult {
  public final int type;
  public final ActionInfo info;

  public ActionResult(int type, ActionInfo info) {
    this.type = type;
    this.info = info;
  }
}
