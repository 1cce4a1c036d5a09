/*
 * No arguments; Slave's fields can be read once this is called.
 */
package engine.app.listener;

/**
 * Told that the engine's default configuration has been read into Slave.
 */
public interface onParseDefaultValueListener {
    void onParseDefaultValue();
}
