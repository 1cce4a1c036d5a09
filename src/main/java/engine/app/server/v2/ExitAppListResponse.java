package engine.app.server.v2;

/**
 * One suggested app of the exit screen's list, as the engine's server describes it.
 */
public class ExitAppListResponse {
    /** Where a tap on the app leads: its store page or link. */
    public String app_list_redirect;
}
