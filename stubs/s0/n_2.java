/* Stand-in for a library type that case 1 of app.notice.DispatchRunnable passes on (library insides). */
package s0;

public class n_2 {
}
