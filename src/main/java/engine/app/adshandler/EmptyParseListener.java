/*
 * Satisfies the onParseDefaultValueListener contract for callers that must pass a listener but
 * need no reaction.
 */
package engine.app.adshandler;

import engine.app.listener.onParseDefaultValueListener;

/**
 * Empty default-value listener. Parsing ends with no follow-up.
 */
class EmptyParseListener
  implements onParseDefaultValueListener
{
  @Override
  public void onParseDefaultValue() {}
}
