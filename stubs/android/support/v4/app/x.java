package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/** Stands in for the support library's NotificationCompat (shrunk to x), on Notification.Builder. */
public class x {

    /** The big-picture style; a holds the picture. */
    public static class b {
        public Bitmap a;
    }

    /** The notification builder; f holds the content intent. */
    public static class d {

        private final Notification.Builder builder;
        public PendingIntent f;

        @SuppressWarnings("deprecation")
        public d(Context context) {
            builder = new Notification.Builder(context);
        }

        public d(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public d a(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        public d a(Bitmap largeIcon) {
            builder.setLargeIcon(largeIcon);
            return this;
        }

        public d a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public d b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public d c(CharSequence subText) {
            builder.setSubText(subText);
            return this;
        }

        public d a(b style) {
            builder.setStyle(new Notification.BigPictureStyle().bigPicture(style.a));
            return this;
        }

        public d a() {
            builder.setAutoCancel(true);
            return this;
        }

        public Notification c() {
            builder.setContentIntent(f);
            return builder.build();
        }
    }
}
