/* Stand-in for Firebase Auth's ActionCodeEmailInfo (not served as a JAR): the email and the one before it. */
package auth;

import codeinfo.ActionInfo;

public final class EmailActionInfo extends ActionInfo {
  public final String email;
  public final String previousEmail;

  public EmailActionInfo(String email, String previousEmail) {
    super(email);
    this.email = email;
    this.previousEmail = previousEmail;
  }
}
