/*
 * Receives the user-info reply that HouseDetailLoader requested. It stores the owner's name on
 * HomeDetail and shows it in the user view.
 */
package com.dorvoria.zxyj.hall;

import com.dorvoria.zxyj.util.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UserNameCallback implements StringCallback
{
        final HouseDetailLoader loader;
        UserNameCallback(HouseDetailLoader housedetailloader)
        {
                super();
                loader = housedetailloader;
        }

        @Override
        public void onResult(Object result)
        {
                String user = result.toString();

                JSONObject jsonObjectDetail = null;
                try
                {
                        jsonObjectDetail = com.dorvoria.zxyj.method.JsonParser.parseFirstJsonObject(user);
                        // The name is read from the key "1" of the first JSON object in the reply.
                        loader.activity.clientName = jsonObjectDetail.getString("1");
                } catch (JSONException e)
                {
                        e.printStackTrace();
                }
                // This runs even after a parse failure, showing whatever clientName held before.
                loader.activity.userView.setText(loader.activity.clientName);
        }
}
