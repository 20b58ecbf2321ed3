/* Stand-in for a CameraX type that case 1 of app.notice.DispatchRunnable passes on (library insides). */
package c0;

public class f0_2 {
}
