/*
 * Supplies an onParseDefaultValueListener whose only callback has an empty body.
 */
package engine.app.adshandler;

import engine.app.listener.onParseDefaultValueListener;

/**
 * No-op listener. Parsing default values triggers no follow-up here.
 */
class NoOpParseListener
  implements onParseDefaultValueListener
{
  @Override
  public void onParseDefaultValue() {}
}
