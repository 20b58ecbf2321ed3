/* Stand-in for Flutter's texture registry (not served). */
package io.flutter.view;

public interface x_2 {}
