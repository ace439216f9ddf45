/*
 * Holds every saved recording in one static list, newest first, and mirrors it to a pretty-printed
 * JSON file in the Fabric config directory. load replaces the list from the file; add and remove
 * change it and then rewrite the whole file. recordings returns the live list, so the screen sees
 * changes at once.
 */
package com.melmevel.tas.tas;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class TasLibrary {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type RECORDING_LIST = new TypeToken<List<TasRecording>>() { }.getType();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("swidgets_tas_recordings.json");
    private static final List<TasRecording> RECORDINGS = new ArrayList<>();

    private TasLibrary() {
    }

    public static void load() {
        // Cleared first, so a missing, unreadable or malformed file leaves the library empty
        // rather than holding old entries.
        RECORDINGS.clear();
        if (!Files.exists(FILE)) {
            return;
        }

        try (Reader reader = Files.newBufferedReader(FILE)) {
            List<TasRecording> loaded = GSON.fromJson(reader, RECORDING_LIST);
            if (loaded != null) {
                RECORDINGS.addAll(loaded);
                // Newest first
                RECORDINGS.sort(Comparator.comparing((TasRecording recording) -> recording.createdAt, Comparator.reverseOrder()));
            }
        } catch (IOException | JsonParseException ignored) {
        }
    }

    public static void save() {
        try {
            // Any write error is ignored, so the in-memory list keeps the change even when the
            // file does not.
            Files.createDirectories(FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(FILE)) {
                GSON.toJson(RECORDINGS, RECORDING_LIST, writer);
            }
        } catch (IOException ignored) {
        }
    }

    public static List<TasRecording> recordings() {
        return RECORDINGS;
    }

    public static void add(TasRecording recording) {
        // Index 0 keeps the newest-first order that load sets up.
        RECORDINGS.add(0, recording);
        save();
    }

    public static void remove(TasRecording recording) {
        // TasRecording does not override equals, so only this exact object is removed; an absent
        // one leaves the list unchanged, but the file is still rewritten.
        RECORDINGS.remove(recording);
        save();
    }
}
