/* Stand-in for a library value identifying one media period (the target of an event time). */
package auth;

public class AuthUserInfo {
}
