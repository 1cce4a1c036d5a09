package engine.app.server.v2;

/**
 * The engine's fixed values and the counters it keeps while the app runs.
 */
public class DataHubConstant {
    /** This app's id on the chat and engine servers. */
    public static final String APP_ID = "homework_ai";

    /** How many times the app has been launched, this launch included. */
    public static int APP_LAUNCH_COUNT = 0;
}
