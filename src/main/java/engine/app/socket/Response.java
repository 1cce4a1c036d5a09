package engine.app.socket;

/**
 * The int argument is the request type the request was sent with.
 */
public interface Response {

    void onStringResponse(int i, String str);

    void onObjectResponse(int i,Object object);
}
