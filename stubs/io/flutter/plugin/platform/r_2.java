/* Stand-in for a Flutter platform view wrapper (engine insides): d sets whether it is shown. */
package io.flutter.plugin.platform;

public class r_2 {
    public boolean visible = true;

    public void d(boolean visible) {
        this.visible = visible;
    }
}
