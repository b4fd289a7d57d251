// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), which no registry here
// serves; the push server is not rebuilt.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String NOTIFICATION = "gcm.notification.";
    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private Notification notification;

    RemoteMessage(Bundle extras) {
        from = extras.getString("from");
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // Only "from" and the gcm.notification. keys stay out of the data here; Firebase also
            // leaves out its other reserved google. and gcm. keys.
            if (!(value instanceof String) || key.equals("from")) continue;
            if (key.startsWith(NOTIFICATION)) {
                notification = new Notification(extras.getString(NOTIFICATION + "title"),
                        extras.getString(NOTIFICATION + "body"));
            } else {
                data.put(key, (String) value);
            }
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
