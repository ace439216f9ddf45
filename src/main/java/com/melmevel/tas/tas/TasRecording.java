/*
 * Saved TAS holding per-tick frames and interactions keyed to frame indices. Each new object gets
 * a random id and its creation instant as text, which TasLibrary sorts by; fields absent from the
 * JSON keep these defaults.
 */
package com.melmevel.tas.tas;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TasRecording {
    public String id = UUID.randomUUID().toString();
    public String name = "Untitled TAS";
    public String createdAt = Instant.now().toString();
    public float recordedSpeed = 1.0F;
    public List<TasFrame> frames = new ArrayList<>();
    public List<TasAction> actions = new ArrayList<>();

    public TasRecording() {
    }

    public TasRecording(String name, float recordedSpeed) {
        this.name = name;
        this.recordedSpeed = recordedSpeed;
    }
}
