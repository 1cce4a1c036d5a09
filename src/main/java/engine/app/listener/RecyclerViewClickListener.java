package engine.app.listener;

import android.view.View;

/**
 * The premium page's plan list hands its row events to the page.
 */
public interface RecyclerViewClickListener {
    /** A plan row was tapped. */
    void onItemClick(int position, View view);

    /** The plan at position is now the chosen one. */
    void onViewClicked(int position);

    /** A row's link was tapped. */
    void onItemRedirect(View view, String redirectUrl);
}
