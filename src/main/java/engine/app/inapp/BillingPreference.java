/*
 * Stores six owned-plan booleans in billing_preferences and mirrors each one into a static Slave
 * flag, so code reading Slave gets the same answer without opening the file. Each setter writes
 * the file and its flag in one call. loadIntoSlave has to run after the process starts and before
 * the flags are read, or they keep the values they had.
 */
package engine.app.inapp;

import android.content.Context;
import android.content.SharedPreferences;

import engine.app.server.v2.Slave;

/**
 * The owned plans, kept in one SharedPreferences file. Slave's IS_* flags follow it: each setter
 * sets its flag, and {@link #loadIntoSlave()} copies all of them at start.
 */
public class BillingPreference {
    /**
     * The stored key names; renaming one loses what was saved under the old name.
     */
    private static final String KEY_WEEKLY = "weekly_purchased";
    private static final String KEY_MONTHLY = "monthly_purchased";
    private static final String KEY_QUARTERLY = "quarterly_purchased";
    private static final String KEY_HALF_YEARLY = "half_yearly_purchased";
    private static final String KEY_YEARLY = "yearly_purchased";
    private static final String KEY_PRO = "pro_purchased";

    private final SharedPreferences preferences;

    public BillingPreference(Context context) {
        preferences = context.getSharedPreferences("billing_preferences", Context.MODE_PRIVATE);
    }

    private void put(String key, boolean owned) {
        // apply updates the value in memory at once, so the matching is...Purchased getter sees
        // the new value straight away.
        preferences.edit().putBoolean(key, owned).apply();
    }

    public boolean isWeeklyPurchased() {
        return preferences.getBoolean(KEY_WEEKLY, false);
    }

    public void setWeeklyPurchased(boolean owned) {
        put(KEY_WEEKLY, owned);
        Slave.IS_WEEKLY = owned;
    }

    public boolean isMonthlyPurchased() {
        return preferences.getBoolean(KEY_MONTHLY, false);
    }

    public void setMonthlyPurchased(boolean owned) {
        put(KEY_MONTHLY, owned);
        Slave.IS_MONTHLY = owned;
    }

    public boolean isQuarterlyPurchased() {
        return preferences.getBoolean(KEY_QUARTERLY, false);
    }

    public void setQuarterlyPurchased(boolean owned) {
        put(KEY_QUARTERLY, owned);
        Slave.IS_QUARTERLY = owned;
    }

    public boolean isHalfYearlyPurchased() {
        return preferences.getBoolean(KEY_HALF_YEARLY, false);
    }

    public void setHalfYearlyPurchased(boolean owned) {
        put(KEY_HALF_YEARLY, owned);
        Slave.IS_HALFYEARLY = owned;
    }

    public boolean isYearlyPurchased() {
        return preferences.getBoolean(KEY_YEARLY, false);
    }

    public void setYearlyPurchased(boolean owned) {
        put(KEY_YEARLY, owned);
        Slave.IS_YEARLY = owned;
    }

    public boolean isProPurchased() {
        return preferences.getBoolean(KEY_PRO, false);
    }

    public void setProPurchased(boolean owned) {
        put(KEY_PRO, owned);
        Slave.IS_PRO = owned;
    }

    /** Sets Slave's owned-plan flags to the stored ones. */
    public void loadIntoSlave() {
        // Every flag is overwritten, false ones too. If only the yearly key is stored true,
        // IS_YEARLY becomes true and any stale true in the other five becomes false.
        Slave.IS_WEEKLY = isWeeklyPurchased();
        Slave.IS_MONTHLY = isMonthlyPurchased();
        Slave.IS_QUARTERLY = isQuarterlyPurchased();
        Slave.IS_HALFYEARLY = isHalfYearlyPurchased();
        Slave.IS_YEARLY = isYearlyPurchased();
        Slave.IS_PRO = isProPurchased();
    }
}
