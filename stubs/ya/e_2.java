/* Stand-in for the Firebase encoders' object encoder context (obfuscated; not served). */
package ya;

public interface e_2 {}
