/*
 * Static string helpers for hashing to hex, regex match extraction, version comparison, length
 * checks and decoding gzip-compressed base64 text. The gzip helpers refuse to run on the main
 * thread. findFirstMatch builds on findAllMatches, and gunzipBase64 checks its input with
 * isGzipBase64 before decompressing.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public abstract class StringUtils {

  public static String hexDigest(String s) {
    if (s == null) {
      return null;
    }
    try {
      MessageDigest digest = MessageDigest.getInstance(StringFog.decrypt("", ""));
      byte[] hash = digest.digest(s.getBytes(StringFog.decrypt("", "")));
      StringBuilder hexString = new StringBuilder(hash.length * 2);
      for (byte aByte : hash) {
        // Masking with 0xff passes each byte as 0 to 255 rather than as a negative int for bytes
        // above 127.
        hexString.append(String.format(StringFog.decrypt("", ""), aByte & 0xff));
      }
      return String.valueOf(hexString);
    } catch (NoSuchAlgorithmException e) {
      // A missing algorithm or charset is rethrown unchecked; only null input gives null.
      throw new RuntimeException(StringFog.decrypt("", ""), e);
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * finds all matches of a given String according to a given pattern. When onlyFirst is set, only
   * the first match is returned.
   */
  public static ArrayList findAllMatches(
      final String string, final String pattern, final boolean onlyFirst) {
    ArrayList<String> matches = new ArrayList<>();
    Pattern p = Pattern.compile(pattern);
    Matcher m = p.matcher(string);
    // Without groups, each whole match is added. With groups, every group from 1 up is added
    // instead of the whole match, and a group that did not take part adds null. For (a)(b) on abab
    // the result is [a, b, a, b], or [a] with onlyFirst.
    while (m.find()) {
      if (m.groupCount() == 0) {
        matches.add(m.group());
        if (onlyFirst) {
          break;
        }
      } else {
        for (int c = 1; c <= m.groupCount(); c++) {
          matches.add(m.group(c));
          if (onlyFirst) {
            return matches;
          }
        }
      }
    }

    return matches;
  }

  /**
   * compares versions represented by Strings and returns 0 if they are equal , -1 ifString1 <
   * String2 , 1 if String1 > String.
   */
  public static int compareVersions(String version1, String version2) {
    String vnum1 = version1.replaceAll(StringFog.decrypt("", ""), "");
    String vnum2 = version2.replaceAll(StringFog.decrypt("", ""), "");
    String[] vals1 = vnum1.split(StringFog.decrypt("", ""));
    String[] vals2 = vnum2.split(StringFog.decrypt("", ""));
    // Parts are compared as text until a pair differs; that pair is then compared as integers, so
    // a non-numeric part throws NumberFormatException. If one list runs out first, the longer list
    // is larger, so parts [1, 2] against [1, 2, 3] give -1.
    int i = 0;
    // we take a single digit from each split of each version and compare them each one by each one
    while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
      i++;
    }
    // if i reached the end of one of them than the rest are 0 and the one with dots more is bigger
    // version
    if (i < vals1.length && i < vals2.length) {
      return Integer.signum(Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i])));
    } else {
      return Integer.signum(vals1.length - vals2.length);
    }
  }

  public static boolean isGzipBase64(String base64) {
    // never decompressed on the main thread
    if (Looper.myLooper() == Looper.getMainLooper()) {
      return false;
    }

    // Constructing a GZIPInputStream reads the gzip header, so bad base64 or a missing header
    // throws and yields false. Only the header is checked, not the body.
    try {
      new GZIPInputStream(new ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT))).close();
      return true;
    } catch (Throwable ignored) {
      return false;
    }
  }

  public static boolean isWithinLength(String str, int maxLength) {
    // True only for non-null strings of length 1 through maxLength.
    return !(TextUtils.isEmpty(str) || str.length() < 1 || str.length() > maxLength);
  }

  public static String findFirstMatch(String string, String pattern, boolean isExact) {
    // In exact mode, a non-empty pattern is rebuilt when it lacks the checked prefix or suffix.
    // Only the first match or first group is returned, or null when there is none.
    if (isExact && !TextUtils.isEmpty(pattern)) {
      if (!pattern.startsWith(StringFog.decrypt("", ""))) {
        pattern = StringJoiner.join("", "", new StringBuilder(), pattern);
      }

      if (!pattern.endsWith(StringFog.decrypt("", ""))) {
        pattern = StrBuilder.build("", "", new StringBuilder().append(pattern));
      }
    }

    ArrayList<String> matches = StringUtils.findAllMatches(string, pattern, true);
    return matches.size() > 0 ? matches.get(0) : null;
  }

  public static String gunzipBase64(String base64) {
    // Null input, main-thread calls and data failing the gzip check return null; the base64 is
    // decoded again here after the check.
    if (base64 != null && Looper.myLooper() != Looper.getMainLooper() && isGzipBase64(base64)) {
      try {
        byte[] gZippedBytes = Base64.decode(base64, Base64.DEFAULT);
        ByteArrayInputStream bis = new ByteArrayInputStream(gZippedBytes);
        GZIPInputStream gis = new GZIPInputStream(bis);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Decompresses in 8192-byte chunks until read returns -1; any error while reading or
        // converting also ends in null.
        byte[] data = new byte[8192];
        int count;

        while ((count = gis.read(data)) != -1) {
          bos.write(data, 0, count);
        }

        gis.close();
        bis.close();
        return new String(bos.toByteArray(), StringFog.decrypt("", ""));
      } catch (Throwable ignored) {
      }
    }

    return null;
  }
}
