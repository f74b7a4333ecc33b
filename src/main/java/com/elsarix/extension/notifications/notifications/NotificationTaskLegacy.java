/*
 * Loads a notification's images off the main thread, then hands the notification to the
 * Notifications singleton on the main thread. execute() queues a job on a shared single-thread
 * executor. The job fills the bitmap fields of the NotificationData in place and only then posts
 * the processing step to the main looper, so processNotification sees bitmaps that are already
 * loaded or have failed. loadBitmapFromPath resolves each image source and yields null on any
 * failure.
 */
package com.elsarix.extension.notifications.notifications;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Patterns;
import android.webkit.URLUtil;

import com.elsarix.extension.notifications.notifications.data.NotificationData;
import com.elsarix.extension.notifications.utils.Logger;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NotificationTaskLegacy
{
    private static final String           TAG               = "NotificationTask";
    /**
     * Static and single-threaded, so jobs from every instance run one at a time in submission
     * order rather than loading images in parallel.
     */
    private static final ExecutorService  EXECUTOR          = Executors.newSingleThreadExecutor();
    private static final Handler          MAIN_HANDLER      = new Handler(Looper.getMainLooper());

    private final Context _context;
    private final NotificationData _data;
    private final boolean _fromAlarm;


    public NotificationTaskLegacy( Context context, NotificationData data )
    {
        // Only the application context is kept, because the context is held across the
        // asynchronous job and later passed to Notifications.
        _context = context.getApplicationContext();
        _data = data;
        // Notifications built through this constructor are processed as not coming from an alarm.
        _fromAlarm = false;
    }


    public NotificationTaskLegacy( Context context, NotificationData data, boolean fromAlarm )
    {
        _context = context.getApplicationContext();
        _data = data;
        _fromAlarm = fromAlarm;
    }


    public void execute()
    {
        EXECUTOR.execute(() -> {
            getNotificationAssets(_data);
            // This is posted from inside the background job, so the main-thread step starts only
            // after every image has loaded or failed; setContext runs right before
            // processNotification each time.
            MAIN_HANDLER.post(() -> {
                Notifications.instance().setContext(_context);
                Notifications.instance().processNotification(_data, _fromAlarm);
            });
        });
    }


    private void getNotificationAssets( NotificationData notification )
    {
        // loadBitmapFromPath catches its own errors, so this catch mainly covers a null
        // notification. A null notification fails on the first field access and is logged with id
        // -1.
        try
        {
            if (notification.largeIconName != null)
            {
                Logger.d(TAG, "getNotificationAssets(): largeIcon: %s", notification.largeIconName);
                notification.largeIconBitmap = loadBitmapFromPath(notification.largeIconName);
            }

            // Without the style null check, the style access would throw and the background image
            // below would be skipped.
            if (notification.style != null && notification.style.image != null)
            {
                Logger.d(TAG, "getNotificationAssets(): style.image: %s", notification.style.image);
                notification.style.imageBitmap = loadBitmapFromPath(notification.style.image);
            }

            if (notification.backgroundImage != null)
            {
                Logger.d(TAG, "getNotificationAssets(): backgroundImage: %s", notification.backgroundImage);
                notification.backgroundImageBitmap = loadBitmapFromPath(notification.backgroundImage);
            }
        }
        catch (Exception e)
        {
            Logger.d(TAG, "getNotificationAssets(): failed for notification %d", notification != null ? notification.id : -1);
            Log.e(TAG, "getNotificationAssets() failed", e);
        }
    }


    private Bitmap loadBitmapFromPath( String path )
    {
        if (path == null)
        {
            return null;
        }

        // Web URLs are downloaded; if the download fails, the code falls through to the file check
        // below instead of returning.
        if (Patterns.WEB_URL.matcher(path).matches())
        {
            Logger.d(TAG, "loadBitmapFromPath(): DOWNLOADING IMAGE: %s", path);
            HttpURLConnection conn = null;
            try
            {
                URL url = new URL(path);

                conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();

                // decodeStream returns null when the response is not a decodable image; the
                // finally block disconnects in either case.
                return BitmapFactory.decodeStream(conn.getInputStream());
            }
            catch (Exception e)
            {
                Logger.d(TAG, "loadBitmapFromPath(): download failed for %s", path);
                Log.e(TAG, "loadBitmapFromPath() download failed", e);
            }
            finally
            {
                if (conn != null)
                {
                    conn.disconnect();
                }
            }
        }

        if (URLUtil.isFileUrl(path) || path.startsWith("/"))
        {
            try
            {
                String filePath = URLUtil.isFileUrl(path) ? path.substring(7) : path;
                Logger.d(TAG, "loadBitmapFromPath(): LOADING FILE: %s", filePath);
                File file = new File(filePath);
                if (file.exists())
                {
                    return BitmapFactory.decodeFile(filePath);
                }
            }
            catch (Exception e)
            {
                Logger.d(TAG, "loadBitmapFromPath(): file load failed for %s", path);
                Log.e(TAG, "loadBitmapFromPath() file load failed", e);
            }
        }

        // Reached for failed loads, missing files and any path that is neither a web URL, a file
        // URL nor absolute, such as a relative name.
        return null;
    }

}
