/*
 * Hooks the start of six interaction methods on class_636 and turns each call into a TasAction on
 * the active recording: block attack, break progress, break cancel, block use, item use and entity
 * attack. replayActions calls these same methods during playback, so each hook skips recording
 * while a playback is active and replayed calls are never captured. The TasManager record methods
 * also do nothing unless a recording is running.
 */
package com.melmevel.tas.mixin.client;

import com.melmevel.tas.tas.TasManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public abstract class ClientPlayerInteractionManagerMixin {

    @Inject(method = "method_2910(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z", at = @At("HEAD"))
    private void swidgetsTas$recordAttackBlock(class_2338 pos, class_2350 direction, CallbackInfoReturnable<Boolean> cir) {
        // Injected at HEAD, so the action is logged before the original method runs, whatever that
        // method then returns.
        if (!TasManager.isPlaying()) {
            TasManager.recordAttackBlock(pos, direction);
        }
    }

    @Inject(method = "method_2902(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z", at = @At("HEAD"))
    private void swidgetsTas$recordUpdateBlockBreaking(class_2338 pos, class_2350 direction, CallbackInfoReturnable<Boolean> cir) {
        if (!TasManager.isPlaying()) {
            TasManager.recordUpdateBlockBreaking(pos, direction);
        }
    }

    @Inject(method = "method_2925()V", at = @At("HEAD"))
    private void swidgetsTas$recordCancelBlockBreaking(CallbackInfo ci) {
        if (!TasManager.isPlaying()) {
            TasManager.recordCancelBlockBreaking();
        }
    }

    @Inject(method = "method_2896(Lnet/minecraft/class_746;Lnet/minecraft/class_1268;Lnet/minecraft/class_3965;)Lnet/minecraft/class_1269;", at = @At("HEAD"))
    private void swidgetsTas$recordInteractBlock(class_746 player, class_1268 hand, class_3965 hitResult, CallbackInfoReturnable<?> cir) {
        if (!TasManager.isPlaying()) {
            TasManager.recordUseBlock(hand, hitResult);
        }
    }

    @Inject(method = "method_2919(Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;)Lnet/minecraft/class_1269;", at = @At("HEAD"))
    private void swidgetsTas$recordInteractItem(class_1657 player, class_1268 hand, CallbackInfoReturnable<?> cir) {
        if (!TasManager.isPlaying()) {
            TasManager.recordUseItem(hand);
        }
    }

    @Inject(method = "method_2918(Lnet/minecraft/class_1657;Lnet/minecraft/class_1297;)V", at = @At("HEAD"))
    private void swidgetsTas$recordAttackEntity(class_1657 player, class_1297 target, CallbackInfo ci) {
        if (!TasManager.isPlaying()) {
            TasManager.recordAttackEntity(target);
        }
    }
}
