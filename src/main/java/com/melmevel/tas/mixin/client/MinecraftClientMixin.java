/*
 * Re-applies TasManager's speed as the server tick rate at the start of every
 * class_310.method_1574 call, so the rate keeps following the current speed value without waiting
 * for the slider to move.
 */
package com.melmevel.tas.mixin.client;

import com.melmevel.tas.tas.TasManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class MinecraftClientMixin {

    @Inject(method = "method_1574()V", at = @At("HEAD"))
    private void swidgetsTas$applySpeed(CallbackInfo ci) {
        TasManager.applySpeed();
    }
}
