/*
 * Adds a button near the top of the class_433 screen that opens SwidgetsTasScreen, passing the
 * menu itself as parent so closing the settings returns to it. The mixin extends class_437 so that
 * method_37063 and field_22789 resolve on the target screen.
 */
package com.melmevel.tas.mixin.client;

import com.melmevel.tas.gui.SwidgetsTasScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_433.class)
public abstract class GameMenuScreenMixin extends class_437 {

    protected GameMenuScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "method_25426()V", at = @At("TAIL"))
    private void swidgetsTas$addPauseMenuButton(CallbackInfo ci) {
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("swidgets_tas.button.options"),
                button -> class_310.method_1551().method_1507(new SwidgetsTasScreen(this))
        ).method_46434(this.field_22789 / 2 - 75, 12, 150, 20).method_46431());
    }
}
