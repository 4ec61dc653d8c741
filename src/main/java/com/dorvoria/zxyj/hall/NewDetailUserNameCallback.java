package com.dorvoria.zxyj.hall;

import com.dorvoria.zxyj.method.JsonParser;
import com.dorvoria.zxyj.util.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the string form of the result, reads key "1" of its first JSON object as the user name and
 * shows it in userView. If parsing fails, the error is only logged and the previous userName is
 * shown.
 */
class NewDetailUserNameCallback implements StringCallback {

    final HouseDetailCallback owner;

    NewDetailUserNameCallback(HouseDetailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {

        String obj = result.toString();
        try {
            JSONObject object = JsonParser.parseFirstJsonObject(obj);
            owner.activity.userName = object.getString("1");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        owner.activity.userView.setText(owner.activity.userName);

    }


}
