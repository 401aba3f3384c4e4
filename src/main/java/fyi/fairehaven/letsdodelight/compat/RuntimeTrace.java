/*
 * The property is read once when the class loads, and messages go to standard output rather than
 * to the mod's logger.
 */
package fyi.fairehaven.letsdodelight.compat;

/** Opt-in diagnostics, enabled by the letsdodelight.trace system property. */
public final class RuntimeTrace {
    private RuntimeTrace() {}

    private static final boolean ENABLED = Boolean.parseBoolean(System.getProperty("letsdodelight.trace", "false"));

    public static void emit(String message) {
        if (ENABLED) System.out.println("[LetsDoDelight/1.0.8 TRACE] " + message);
    }
}
