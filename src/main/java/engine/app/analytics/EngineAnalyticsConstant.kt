/*
 * Declares a class whose companion object is empty and defines no members.
 */
package engine.app.analytics

class EngineAnalyticsConstant {
    companion object {
    }
}
