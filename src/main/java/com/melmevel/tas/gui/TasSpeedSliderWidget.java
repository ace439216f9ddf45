/*
 * Slider for the shared TAS speed: its 0..1 position maps linearly onto 0.1..5.0 and the label
 * shows that speed to one decimal place. Only method_25344 writes the value back to TasManager.
 */
package com.melmevel.tas.gui;

import com.melmevel.tas.tas.TasManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_357;

@Environment(EnvType.CLIENT)
public class TasSpeedSliderWidget extends class_357 {

    private static final double MIN = 0.1D;
    private static final double MAX = 5.0D;

    public TasSpeedSliderWidget(int x, int y, int width, int height) {
        // Starts at the current speed; for example 1.0 gives a position of 0.9 / 4.9, about 0.18,
        // and the ends 0 and 1 map back to 0.1 and 5.0.
        super(x, y, width, height, message(TasManager.speed()), toValue(TasManager.speed()));
    }

    @Override
    protected void method_25346() {
        this.method_25355(message(fromValue(this.field_22753)));
    }

    @Override
    protected void method_25344() {
        // TasManager.setSpeed clamps to the same 0.1..5.0 range again and updates the server tick
        // rate.
        TasManager.setSpeed((float) fromValue(this.field_22753));
    }

    private static class_2561 message(double speed) {
        return class_2561.method_43469("swidgets_tas.speed", String.format("%.1f", speed));
    }

    // Maps a speed onto the slider's 0..1 range
    private static double toValue(double speed) {
        return (speed - MIN) / (MAX - MIN);
    }

    private static double fromValue(double value) {
        return MIN + value * (MAX - MIN);
    }
}
