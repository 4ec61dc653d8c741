/*
 * Makes a POST or GET request on an executor thread and posts a non-null response string to the
 * handler.
 */
package com.dorvoria.zxyj.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dorvoria.zxyj.net.HttpUtils;

class StringFetchTask implements Runnable {
     private final boolean post;
     private final String url;
     private final String param;
     private final Handler handler;
     final ImageLoader loader;

     StringFetchTask(ImageLoader loader, boolean post, String url,
               String param, Handler handler) {
          this.loader = loader;
          this.post = post;
          this.url = url;
          this.param = param;
          this.handler = handler;
     }

     @Override
     public void run() {
          Log.i(ImageLoader.tag, "stringnetwork get data!");
          String result = null;
          // post picks POST; otherwise the request is a GET with the same url and param.
          if (post)
               result = HttpUtils.httpPost(url, param);
          else
               result = HttpUtils.httpGet(url, param);
          // A null response sends no message, so the callback is never called.
          if (null != result) {
               // The what code 1 is not read by StringHandler.
               Message msg = handler.obtainMessage(1, result);
               handler.sendMessage(msg);
          }
     }
}
