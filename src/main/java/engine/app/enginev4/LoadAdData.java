/*
 * A mutable index shared by reference along one waterfall; it starts at zero.
 */
package engine.app.enginev4;

/**
 * Where one request stands in its placement's provider list: the index of the provider tried now.
 */
public class LoadAdData {
    public int position;
}
