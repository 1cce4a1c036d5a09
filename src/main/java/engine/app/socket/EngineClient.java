/*
 * Turns a DataRequest into JSON with Gson and posts it through one OkHttpClient that every
 * EngineClient shares. Before sending, the request is stamped with the client's current
 * adPosition. The call runs asynchronously, and both outcomes are moved to the main looper before
 * the Response sees them, so listeners may touch views. A reply with a non-2xx status is turned
 * into an IOException that carries the code and the body. That exception is reported through
 * onObjectResponse under the caller's reqType, the same path a network failure takes.
 */
package engine.app.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import engine.app.rest.request.DataRequest;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Posts a request to the engine's servers as JSON and hands the answer to its Response on the main
 * thread: the body as a string, or the error when the request failed.
 */
public class EngineClient {
    /**
     * Static, so every instance shares one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /** The ad placement the next requests are for. */
    public String adPosition;

    private final Response response;

    public EngineClient(Context context, Response response) {
        this.response = response;
    }

    public void sendRequest(int reqType, String url, DataRequest data) {
        // This writes into the caller's object, so the DataRequest keeps this position after the
        // call.
        data.ad_position = adPosition;
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(data)))
                .build();
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> response.onObjectResponse(reqType, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response answer) throws IOException {
                // The body is read before the status check, so an error reply's text can go into
                // the exception message.
                String body = answer.body().string();
                if (answer.isSuccessful()) {
                    main.post(() -> response.onStringResponse(reqType, body));
                } else {
                    IOException error = new IOException("HTTP " + answer.code() + " " + body);
                    main.post(() -> response.onObjectResponse(reqType, error));
                }
            }
        });
    }
}
