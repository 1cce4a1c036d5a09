/*
 * A single-field holder; Slave.LAUNCH_NON_REPEAT_COUNT keeps a list of these.
 */
package engine.app.server.v2;

/**
 * One launch count, as a number string, on which the launch ad is shown.
 */
public class LaunchNonRepeatCount {
    public String launch_full;
}
