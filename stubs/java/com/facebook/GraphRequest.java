/*
 * Stand-in for the Facebook SDK (com.facebook), which no registry serves in a usable form: the
 * "me" request answers, on the main looper, the fields named in the "fields" parameter that the
 * signed-in account can give: id (derived from the account name), name (the part before '@') and
 * email (the account name, when the token holds the email permission). Other fields are left out.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final JSONObject me = answer();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(me, new GraphResponse(me));
                }
            }
        });
    }

    private JSONObject answer() {
        String accountName = accessToken.getAccountName();
        int at = accountName.indexOf('@');
        String fields = parameters.getString("fields", "id,name");
        JSONObject me = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                switch (field.trim()) {
                    case "id":
                        me.put("id", accessToken.getUserId());
                        break;
                    case "name":
                        me.put("name", at < 0 ? accountName : accountName.substring(0, at));
                        break;
                    case "email":
                        if (accessToken.getPermissions().contains("email")) {
                            me.put("email", accountName);
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        return me;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
