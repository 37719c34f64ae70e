/*
 * Keeps observers per numeric event id and delivers each post asynchronously. postNotificationName
 * only queues a Runnable on SelnoRel.applicationHandler, so it returns before any observer runs.
 * Registration is per id, so an observer needs a separate addObserver for each id it follows.
 */
package com.selnorel.Manager;

import android.util.SparseArray;

import com.selnorel.SelnoRel;

import java.util.ArrayList;

/**
 * The player's observer hub. Posts reach the observers of their id on the main thread;
 * newaudioloaded goes to newSongLoaded, every other id to didReceivedNotification.
 */
public class NotificationManager {
    public static final int audioProgressDidChanged = 1;
    public static final int audioDidReset = 2;
    public static final int audioPlayStateChanged = 3;
    public static final int audioDidStarted = 4;
    public static final int newaudioloaded = 5;

    private static NotificationManager instance;
    /**
     * Lists are made on the first addObserver for an id and kept even once emptied.
     */
    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, Object... args);

        void newSongLoaded(Object... args);
    }

    public static NotificationManager getInstance() {
        if (instance == null) {
            instance = new NotificationManager();
        }
        return instance;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(id, list);
        }
        // Uses equals, so registering the same observer twice under one id still yields one
        // delivery per post.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            // Removing an observer that is not registered, or under an id never used, does
            // nothing.
            list.remove(observer);
        }
    }

    public void postNotificationName(final int id, final Object... args) {
        SelnoRel.applicationHandler.post(new Runnable() {
            @Override
            public void run() {
                // Looked up at delivery, so an observer removed between post and delivery is not
                // told.
                ArrayList<NotificationCenterDelegate> list = observers.get(id);
                if (list == null) {
                    return;
                }
                // A copy, because an observer may remove itself while being told.
                for (NotificationCenterDelegate observer : new ArrayList<>(list)) {
                    if (id == newaudioloaded) {
                        observer.newSongLoaded(args);
                    } else {
                        observer.didReceivedNotification(id, args);
                    }
                }
            }
        });
    }
}
