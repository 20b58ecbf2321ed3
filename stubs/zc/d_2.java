/*
 * Stand-in for the FlutterFire core plugin's pigeon options (not served): a api key, b app id,
 * c messaging sender id, d project id, e auth domain, f database URL, g storage bucket, i tracking id.
 */
package zc;

public final class d_2 {
  public String a;
  public String b;
  public String c;
  public String d;
  public String e;
  public String f;
  public String g;
  public String i;
}
