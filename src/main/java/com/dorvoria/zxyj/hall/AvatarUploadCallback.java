/*
 * Handles the result of saving a new avatar bitmap by releasing the bitmap, then running three
 * server posts in order on status 200 or 404. The posts register a picture, read back its id into
 * mine.companyLogo, and link that id to the user. Any other status shows a failure toast instead.
 */
package com.dorvoria.zxyj.hall;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;
import com.dorvoria.zxyj.net.UserRequestBuilder;
import com.dorvoria.zxyj.util.SaveCallback;

class AvatarUploadCallback implements SaveCallback {
    final Mine mine;

    AvatarUploadCallback(Mine mine) {
        this.mine = mine;
    }

    @Override
    public void onSaved(Bitmap bitmap, int statusCode) {
        if (null != bitmap && !bitmap.isRecycled())
            bitmap.recycle();
        System.gc();

        if (statusCode == 200 || statusCode == 404) {
            HttpUtils.httpPost("http://203.0.113.1:8080/cyweb/forother.action",
                    ServiceRequest.newPic("userLogo" + mine.companyId, "jpg", 7));
            // The id returned here feeds the third post, so these two calls must stay in this
            // order; for companyId 42 the picture key is "userLogo42".
            mine.companyLogo = HttpUtils.httpPost("http://203.0.113.1:8080/cyweb/forother.action",
                    ServiceRequest.getPicId("userLogo" + mine.companyId));
            HttpUtils.httpPost("http://203.0.113.1:8080/cyweb/forother.action",
                    UserRequestBuilder.updateUserLogo(mine.companyId + "", mine.companyLogo));
            Toast.makeText(mine, "头像更新成功!", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mine, "头像更新失败!", Toast.LENGTH_LONG).show();
        }
    }
}
