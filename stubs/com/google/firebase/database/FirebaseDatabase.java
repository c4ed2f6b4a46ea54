/*
 * Stand-in for the Firebase Realtime Database client, whose server can't be had here. It holds
 * one JSON tree in memory, read at first use from the file that the system property
 * firebase.database.json names (an empty tree when unset), and calls listeners back on the main
 * looper after the call returns, as the real client does.
 */
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    JsonElement root = new JsonObject();
    /** Why the file could not be read, or null. */
    String error;
    final List<DatabaseReference.Registration> registrations = new ArrayList<>();

    private FirebaseDatabase(String file) {
        if (file == null) {
            return;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader);
        } catch (Exception e) {
            error = "Can't read " + file + ": " + e.getMessage();
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(System.getProperty("firebase.database.json"));
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }
}
