/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a path into the
 * in-memory tree.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    static final Gson GSON = new Gson();

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Segments are not checked here, unlike Firebase, whose child() throws DatabaseException on
     * characters such as '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.add(segment);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** Delivers the value at this path now and again after every change at, above or below it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (database) {
            Registration registration = new Registration(listener);
            database.registrations.add(registration);
            registration.deliver();
        }
        return listener;
    }

    /** Stops calls to a listener that was added at this path. */
    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            for (Registration registration : new ArrayList<>(database.registrations)) {
                if (registration.listener == listener && registration.path.equals(path)) {
                    database.registrations.remove(registration);
                }
            }
        }
    }

    /** Replaces the value at this path, as the console would, and tells the listeners concerned. */
    public void setValue(Object value) {
        synchronized (database) {
            // Returns nothing, where Firebase's setValue returns a Task<Void>.
            JsonElement json = value == null ? JsonNull.INSTANCE : GSON.toJsonTree(value);
            if (path.isEmpty()) {
                database.root = json;
            } else {
                if (!database.root.isJsonObject()) {
                    database.root = new JsonObject();
                }
                JsonObject parent = database.root.getAsJsonObject();
                for (String segment : path.subList(0, path.size() - 1)) {
                    JsonElement next = parent.get(segment);
                    if (next == null || !next.isJsonObject()) {
                        next = new JsonObject();
                        parent.add(segment, next);
                    }
                    parent = next.getAsJsonObject();
                }
                parent.add(path.get(path.size() - 1), json);
            }
            // Re-delivers to every related listener even when the value is unchanged, whereas
            // Firebase raises value events only when data changes.
            for (Registration registration : database.registrations) {
                if (startsWith(registration.path, path) || startsWith(path, registration.path)) {
                    registration.deliver();
                }
            }
        }
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    class Registration {
        final List<String> path = DatabaseReference.this.path;
        final ValueEventListener listener;

        Registration(ValueEventListener listener) {
            this.listener = listener;
        }

        /** Posts a snapshot of the value as it is now, or why the tree could not be read. */
        void deliver() {
            if (database.error != null) {
                final DatabaseError error = new DatabaseError(database.error);
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCancelled(error);
                    }
                });
                return;
            }
            JsonElement value = database.root;
            for (String segment : path) {
                // A written list stays a JSON array, so a path into it by index finds null, unlike
                // Firebase, which stores lists as index-keyed children.
                value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(segment) : null;
            }
            String key = path.isEmpty() ? null : path.get(path.size() - 1);
            final DataSnapshot snapshot = new DataSnapshot(key, value == null ? null : value.deepCopy());
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onDataChange(snapshot);
                }
            });
        }
    }
}
