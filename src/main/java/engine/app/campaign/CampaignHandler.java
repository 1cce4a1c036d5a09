/*
 * Holds one shared CampaignHandler instance and comparators that order AdsIcon and Redirection
 * items by ascending integer priority. A list sorted with them puts priority 1 before 2.
 */
package engine.app.campaign;

import engine.app.campaign.response.AdsIcon;
import engine.app.campaign.response.Redirection;

import java.util.Comparator;

public final class CampaignHandler {
    public static final CampaignHandler instance = new CampaignHandler();

    public class IconPriorityComparator implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            // Casts unchecked, so anything but AdsIcon throws ClassCastException. Integer
            // compareTo avoids the overflow that subtracting extreme priorities would cause.
            return Integer.valueOf(((AdsIcon) first).priority).compareTo(Integer.valueOf(((AdsIcon) second).priority));
        }
    }

    public class PriorityComparator implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            // Same ordering rule as the icon comparator, applied to Redirection priorities.
            return Integer.valueOf(((Redirection) first).priority).compareTo(Integer.valueOf(((Redirection) second).priority));
        }
    }

    static class ResponseCallback implements ICampaignResponseCallback {
    }
}
