/*
 * Encodes bitmaps as PNG bytes and reads cached byte arrays that may begin with a text header: a
 * 13-digit millisecond timestamp, a '-', a time-to-live in seconds and a space. hasHeader checks
 * that layout, parseHeader splits it into two strings, isExpired compares it with the clock, and
 * stripHeader drops everything up to the first space. Content without the header passes through
 * stripHeader unchanged and never counts as expired.
 */
package com.dorvoria.zxyj.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 数据编解码
 * 
 */
class CacheCodec {

     /**
      * Returns the index of the first byte equal to c, or -1 if none matches; later matches are
      * ignored.
      */
     private static int indexOfByte(final byte[] data, final char c) {
          int idx = -1;
          for (int i = 0; i < data.length; i++) {
               if (data[i] == c) {
                    idx = i;
                    break;
               }
          }
          return idx;
     }

     /**
      * The copy length is capped at the bytes left in content, so an end past the array leaves the
      * tail of the result zero-filled.
      */
     private static byte[] copyRange(final byte[] content, final int start,
               final int end) {
          if (end < start) {
               throw new IllegalArgumentException(start + " > " + end);
          }
          byte[] ret = new byte[end - start];
          System.arraycopy(content, start, ret, 0,
                    Math.min(content.length - start, ret.length));
          return ret;
     }

     /** 压缩Bitmap为字节数组 */
     static byte[] compressBitmap(final Bitmap bitmap) {
          if (bitmap == null)
               return null;

          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          // PNG is lossless, so the quality argument of 100 has no effect on the output.
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
          return baos.toByteArray();
     }

     /**
      * 判断是否过期
      */
     static boolean isExpired(final byte[] content) {
          boolean ret = false;
          String[] headers = parseHeader(content);

          // Only a parsed header yields two fields; headerless data skips this block and is
          // reported as not expired.
          if (headers != null && headers.length == 2) {
               String ts = headers[0];
               // 去掉前导0
               while (ts.startsWith("0")) {
                    ts = ts.substring(1, ts.length());
               }

               final long lastOut = Long.valueOf(ts);
               final long ttl = Long.valueOf(headers[1]);
               // The stored time is in milliseconds and the ttl in seconds, hence the factor 1000;
               // for example, 1000000000000 with ttl 60 expires once the clock passes
               // 1000000060000.
               ret = System.currentTimeMillis() > lastOut + ttl * 1000;
          }
          return ret;
     }

     /**
      * 去头
      */
     static byte[] stripHeader(final byte[] content) {
          byte[] result;
          if (hasHeader(content)) {
               // mark the end of 'header' area, and the head area of 'real
               // content'
               int marker = indexOfByte(content, ' ');
               // Everything after the first space is content, so a header "1234567890123-60 "
               // followed by image bytes returns just the image bytes.
               result = copyRange(content, marker + 1, content.length);
          } else {
               // headerless return content
               result = content;
          }

          return result;
     }

     /**
      * 验证头部
      */
     private static boolean hasHeader(final byte[] content) {
          boolean ret = false;
          if (content != null) {
               // a header is a 13-digit timestamp, '-', a ttl and a space
               if (content.length > 15) {
                    // The timestamp fills indexes 0 to 12, so '-' must sit at 13, and a space
                    // after index 14 leaves at least one ttl digit between them.
                    if (content[13] == '-' && indexOfByte(content, ' ') > 14) {
                         ret = true;
                    }
               }
          }
          return ret;
     }

     /**
      * 解析标头
      */
     private static String[] parseHeader(final byte[] content) {
          String[] ret = null;

          if (hasHeader(content)) {
               // Indexes 0 to 12 hold the timestamp; the ttl runs from index 14 up to, but not
               // including, the first space.
               final String ts = new String(copyRange(content, 0, 13));
               final String ttl = new String(copyRange(content, 14,
                         indexOfByte(content, ' ')));
               ret = new String[] { ts, ttl };
          }
          return ret;
     }

     /** 解析Bitmap */
     static Bitmap decodeBitmap(final byte[] content) {
          Bitmap bitmap = null;
          // An empty array gives null without calling the decoder.
          if (content.length == 0) {
               bitmap = null;
          } else {
               bitmap = BitmapFactory.decodeByteArray(content, 0,
                         content.length);
          }
          return bitmap;
     }

}
