/* Stand-in for the FlutterFire auth plugin's pigeon action code operation (not served). */
package io.flutter.plugins.firebase.auth;

public enum o_2 {
  PASSWORD_RESET,
  VERIFY_EMAIL,
  RECOVER_EMAIL,
  EMAIL_SIGN_IN,
  VERIFY_AND_CHANGE_EMAIL,
  REVERT_SECOND_FACTOR_ADDITION
}
