/*
 * Player state captured once per client tick while recording and written back onto the player on
 * the matching playback tick.
 */
package com.melmevel.tas.tas;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public record TasFrame(
        double x,
        double y,
        double z,
        double velocityX,
        double velocityY,
        double velocityZ,
        float yaw,
        float pitch,
        boolean onGround,
        boolean sprinting,
        boolean sneaking
) {
}
