/* Stand-in for the event transport's schedule callback: told null once the event is scheduled, else the error. */
package scheduling;

public interface ScheduleCallback {
  void onSchedule(Exception error);
}
