/*
 * Client entry point: loads the saved recordings from disk once at start-up, then hooks
 * TasManager.tick to the end of every client tick, which drives both recording and playback.
 */
package com.melmevel.tas;

import com.melmevel.tas.tas.TasManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

@Environment(EnvType.CLIENT)
public class SwidgetsTasClient implements ClientModInitializer {

    public static final String MOD_ID = "swidgets_tas";

    @Override
    public void onInitializeClient() {
        TasManager.load();
        ClientTickEvents.END_CLIENT_TICK.register(TasManager::tick);
    }
}
