/*
 * Settings screen with a speed slider, a button that starts or stops recording, a button back to
 * the screen it was opened from, and up to six saved recordings, each with play and delete
 * buttons. Every button acts directly on the static TasManager and TasLibrary state, and the
 * screen keeps no copy of it. That state can change without a click here, so method_25393 relabels
 * the record button.
 */
package com.melmevel.tas.gui;

import com.melmevel.tas.tas.TasLibrary;
import com.melmevel.tas.tas.TasManager;
import com.melmevel.tas.tas.TasRecording;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_7842;

@Environment(EnvType.CLIENT)
public class SwidgetsTasScreen extends class_437 {

    /**
     * Screen shown again by method_25419; the pause-menu mixin passes itself here.
     */
    private final class_437 parent;
    /**
     * Kept so method_25393 can relabel it; stays null until method_25426 has run.
     */
    private class_4185 recordButton;

    public SwidgetsTasScreen(class_437 parent) {
        super(class_2561.method_43471("swidgets_tas.screen.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Every row spans 310 pixels centred on centerX, from centerX - 155 to centerX + 155.
        int centerX = this.field_22789 / 2;
        int y = 42;

        this.method_37063(new TasSpeedSliderWidget(centerX - 155, y, 310, 20));

        y += 28;
        this.recordButton = this.method_37063(class_4185.method_46430(this.recordText(), button -> {
            TasManager.toggleRecording(class_310.method_1551());
            // Relabels at once rather than waiting for method_25393; if toggleRecording refused to
            // start, the label comes out the same.
            button.method_25355(this.recordText());
        }).method_46434(centerX - 155, y, 150, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> this.method_25419())
                .method_46434(centerX + 5, y, 150, 20)
                .method_46431());

        y += 38;
        this.method_37063(new class_7842(centerX - 155, y, 310, 20, class_2561.method_43470("Library"), this.field_22793));
        y += 24;

        List<TasRecording> recordings = TasLibrary.recordings();
        if (recordings.isEmpty()) {
            this.method_37063(new class_7842(centerX - 155, y, 310, 20, class_2561.method_43471("swidgets_tas.library.empty"), this.field_22793));
            return;
        }

        // Only the six newest recordings fit on the screen
        for (TasRecording recording : recordings.subList(0, Math.min(recordings.size(), 6))) {
            // Row layout: a 168-wide name label ending at centerX + 13, play at centerX + 18 (64
            // wide) and delete at centerX + 88 (67 wide), so delete ends at the slider's right
            // edge.
            this.method_37063(new class_7842(centerX - 155, y, 168, 20, class_2561.method_43470(recording.name), this.field_22793));
            this.method_37063(class_4185.method_46430(class_2561.method_43471("swidgets_tas.play"), button -> {
                // Starts playback without closing this screen; play itself stops and saves any
                // recording in progress first.
                TasManager.play(class_310.method_1551(), recording);
            }).method_46434(centerX + 18, y, 64, 20).method_46431());
            this.method_37063(class_4185.method_46430(class_2561.method_43471("swidgets_tas.delete"), button -> {
                // TasLibrary.remove rewrites the saved file straight away, before method_41843
                // runs on this screen.
                TasLibrary.remove(recording);
                this.method_41843();
            }).method_46434(centerX + 88, y, 67, 20).method_46431());
            y += 24;
        }
    }

    @Override
    public void method_25393() {
        if (this.recordButton != null) {
            // Recording can end without this button, for example when play is pressed or
            // TasManager.tick finds no player or world, so the label is refreshed on every call.
            this.recordButton.method_25355(this.recordText());
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Darkens the whole screen with a translucent black fill before the title and widgets are
        // drawn over it.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xB0000000);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 16, 0xFFFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Returns to the screen given to the constructor instead of closing straight to the game.
        this.field_22787.method_1507(this.parent);
    }

    private class_2561 recordText() {
        return class_2561.method_43471(TasManager.isRecording() ? "swidgets_tas.record.stop" : "swidgets_tas.record.start");
    }
}
