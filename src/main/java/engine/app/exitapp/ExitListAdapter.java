/*
 * Its only state is the final OnAppClickListener given at construction. Taps are reported through
 * onAppClick with the tapped view and that app's redirect.
 */
package engine.app.exitapp;

import android.view.View;

/**
 * The exit screen's list of suggested apps; a tap on one hands its redirect to the listener.
 */
public class ExitListAdapter {
    /** Told which app of the list was tapped, by its redirect. */
    public interface OnAppClickListener {
        void onAppClick(View view, String redirect);
    }

    public final OnAppClickListener listener;

    public ExitListAdapter(OnAppClickListener listener) {
        this.listener = listener;
    }
}
