/*
 * A data holder for one comparison-table row with three columns (feature, free and premium), each
 * with a text, its colour and an icon, all starting as empty strings.
 */
package engine.app.server.v2;

/**
 * One row of theme 2's free-versus-premium table; the first row is its header. Colours are
 * "#RRGGBB" strings, icons URLs.
 */
public class BillingPremium {
    public String feature_text = "";
    public String feature_text_color = "";
    public String feature_icon = "";
    public String free_text = "";
    public String free_text_color = "";
    public String free_icon = "";
    public String premium_text = "";
    public String premium_text_color = "";
    public String premium_icon = "";
}
