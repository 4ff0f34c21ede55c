/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which is served
 * only for AndroidX and talks to Google's push servers. It reaches no server: subscribing to a
 * topic only records the topic.
 */
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    /** The topics subscribed to so far. */
    public synchronized Set<String> getTopics() {
        return new LinkedHashSet<>(topics);
    }
}
