// Stand-in for Firebase Realtime Database's FirebaseDatabase: no database server is reachable
// here, so the database is a tree held in memory for the life of the process. Setting a value at a
// location replaces everything below it; value listeners hear the current value when added and
// again after each change at, above or below their location, posted to the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Node root = new Node();
    private final List<Registration> listeners = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized void setValue(List<String> path, Object value) {
        Node node = root;
        for (String key : path) {
            node = node.children.computeIfAbsent(key, k -> new Node());
            node.value = null;
        }
        node.children.clear();
        // The object is stored as given, while the SDK converts numbers to Long or Double and
        // beans to maps, so reads by class can differ.
        node.value = value;
        // Every overlapping listener hears each set, even when the value is unchanged, while the
        // SDK raises value events only on a change.
        for (Registration registration : listeners) {
            if (isPrefix(registration.path, path) || isPrefix(path, registration.path)) {
                deliver(registration.listener, snapshot(registration.path));
            }
        }
    }

    synchronized void addValueEventListener(List<String> path, ValueEventListener listener) {
        listeners.add(new Registration(path, listener));
        deliver(listener, snapshot(path));
    }

    private DataSnapshot snapshot(List<String> path) {
        Node node = root;
        for (String key : path) {
            node = node.children.get(key);
            if (node == null) {
                return new DataSnapshot(null);
            }
        }
        return new DataSnapshot(node.toValue());
    }

    private static void deliver(ValueEventListener listener, DataSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    private static final class Node {
        Object value;
        final Map<String, Node> children = new LinkedHashMap<>();

        Object toValue() {
            if (value != null || children.isEmpty()) {
                return value;
            }
            Map<String, Object> values = new LinkedHashMap<>();
            for (Map.Entry<String, Node> child : children.entrySet()) {
                Object childValue = child.getValue().toValue();
                if (childValue != null) {
                    values.put(child.getKey(), childValue);
                }
            }
            return values.isEmpty() ? null : values;
        }
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
