/*
 * Reacts to a saved user logo by releasing the bitmap and, on status 200 or 404, dropping the
 * cached image from both the memory and disk caches before a success toast; other statuses only
 * show a failure toast.
 */
package com.dorvoria.zxyj.hall;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.dorvoria.zxyj.android.MyApplication;
import com.dorvoria.zxyj.util.SaveCallback;

class UserLogoCacheCallback implements SaveCallback {
    final Mine mine;

    UserLogoCacheCallback(Mine mine) {
        this.mine = mine;
    }

    @Override
    public void onSaved(Bitmap bitmap, int statusCode) {
        if (null != bitmap && !bitmap.isRecycled())
            bitmap.recycle();
        System.gc();

        if (statusCode == 200 || statusCode == 404) {
            // 清除缓存图片
            MyApplication.getInstance().helper.getMemoryCache().remove("ulogo_" + mine.userLogoFlag, 5);
            MyApplication.getInstance().helper.getDiskCache().remove("ulogo_" + mine.userLogoFlag);
            Toast.makeText(mine, "头像更新成功!", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mine, "头像更新失败!", Toast.LENGTH_LONG).show();
        }
    }
}
