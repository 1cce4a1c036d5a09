/*
 * Callback contract for request results, each tagged with its request type.
 */
package engine.app.socket;

public interface Response {

    void onStringResponse(int reqType, String response);

    void onObjectResponse(int reqType, Object response);
}
