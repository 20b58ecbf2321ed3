/* Stand-in for a library timeline value (the source of an event time). */
package model;

public class SourceInfo {
}
