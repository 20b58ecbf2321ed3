/* Stand-in for Firebase Auth's ActionCodeInfo (not served as a JAR): the value an action code is for. */
package codeinfo;

public class ActionInfo {
  private final String value;

  public ActionInfo(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
