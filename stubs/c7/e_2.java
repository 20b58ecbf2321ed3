/* Stand-in for a Flutter plugin's call helper (library insides). */
package c7;

public class e_2 extends m6.a_2 {
}
