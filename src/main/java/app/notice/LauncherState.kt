package app.notice

/** Process-wide switches shared by every LauncherIconManager. */
class LauncherState {
    @Volatile var suppressScheduling = false
    @Volatile var suppressRestore = false
}
