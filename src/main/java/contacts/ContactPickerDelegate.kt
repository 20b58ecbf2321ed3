/*
 * Opens the system contact picker (TaskRunnable kind 27); the chosen contact comes back to the
 * activity's onActivityResult under requestCode.
 */
package contacts

class ContactPickerDelegate(@JvmField val requestCode: Int)
