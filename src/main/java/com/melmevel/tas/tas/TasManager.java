/*
 * Static controller behind the mod: at most one recording or one playback is active, and tick, run
 * at the end of each client tick, either appends a TasFrame to the recording or writes the next
 * frame back onto the player. The mixin hooks call the record methods, which tag each interaction
 * with the index of the frame that the same tick will append; playback replays those actions right
 * after applying that frame. speed is clamped to 0.1..5.0 and set as the server tick rate.
 * Finished recordings are handed to TasLibrary, which saves them.
 */
package com.melmevel.tas.tas;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public final class TasManager {

    private static final DateTimeFormatter NAME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH-mm-ss");

    /**
     * Shared by the slider, new recordings (stored as recordedSpeed) and the server tick rate; 1.0
     * means the normal 20 ticks per second.
     */
    private static float speed = 1.0F;
    /**
     * Non-null while recording; toggleRecording, play and tick keep it and activePlayback from
     * both being set.
     */
    private static TasRecording activeRecording;
    private static TasRecording activePlayback;
    /**
     * Index of the next frame tickPlayback will apply; play and stopPlayback reset it to 0.
     */
    private static int playbackIndex;

    private TasManager() {
    }

    public static void load() {
        TasLibrary.load();
    }

    public static float speed() {
        return speed;
    }

    public static void setSpeed(float newSpeed) {
        // Clamped here as well as by the slider's range, so any caller ends up within 0.1..5.0;
        // for example 7.0 becomes 5.0, which gives 100 server ticks per second.
        speed = Math.clamp(newSpeed, 0.1F, 5.0F);
        updateServerTickRate(class_310.method_1551());
    }

    public static boolean isRecording() {
        return activeRecording != null;
    }

    public static boolean isPlaying() {
        return activePlayback != null;
    }

    public static boolean canUse(class_310 client) {
        // All three must hold before recording or playback may start; otherwise callers send the
        // singleplayer_only message instead.
        return client != null && client.field_1687 != null && client.method_1542();
    }

    public static void toggleRecording(class_310 client) {
        if (!canUse(client)) {
            warnSingleplayer(client);
            return;
        }

        if (activeRecording == null) {
            // Starting a recording ends any playback first, so the two never run together.
            stopPlayback();
            // Named from the local date and time, with dashes in place of colons; the current
            // speed is stored with it.
            activeRecording = new TasRecording("TAS " + NAME_FORMAT.format(LocalDateTime.now()), speed);
        } else {
            TasRecording finished = activeRecording;
            // Cleared before saving so isRecording is already false; a recording with no frames is
            // dropped without being saved or reported.
            activeRecording = null;
            if (!finished.frames.isEmpty()) {
                TasLibrary.add(finished);
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_43469("swidgets_tas.recording_saved", finished.name), true);
                }
            }
        }
    }

    public static void play(class_310 client, TasRecording recording) {
        if (!canUse(client)) {
            warnSingleplayer(client);
            return;
        }

        // A running recording is stopped and saved through toggleRecording before playback begins.
        if (activeRecording != null) {
            toggleRecording(client);
        }
        // Replaces any playback already running and restarts from the first frame.
        activePlayback = recording;
        playbackIndex = 0;
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43469("swidgets_tas.playing", recording.name), true);
        }
    }

    public static void stopPlayback() {
        activePlayback = null;
        playbackIndex = 0;
    }

    public static void tick(class_310 client) {
        // With no player or world, a non-empty recording is saved without the chat message
        // toggleRecording would send, and both modes end.
        if (client.field_1724 == null || client.field_1687 == null) {
            if (activeRecording != null && !activeRecording.frames.isEmpty()) {
                TasLibrary.add(activeRecording);
            }
            activeRecording = null;
            stopPlayback();
            return;
        }

        // Playback is checked first, though toggleRecording and play already keep only one of the
        // two active.
        if (activePlayback != null) {
            tickPlayback(client.field_1724);
        } else if (activeRecording != null) {
            recordFrame(client.field_1724);
        }
    }

    public static void applySpeed() {
        updateServerTickRate(class_310.method_1551());
    }

    public static void recordAttackBlock(class_2338 pos, class_2350 direction) {
        if (!isRecording()) {
            return;
        }

        // frame is frames.size(), the index of the frame recordFrame will append at the end of
        // this same tick: after 10 frames an action gets frame 10 and is replayed right after
        // frame 10 is applied.
        TasAction action = new TasAction(activeRecording.frames.size(), "attack_block");
        writeBlock(action, pos);
        // Enum names are stored as text; readDirection and readHand turn them back, with fallbacks
        // for bad values.
        action.direction = direction.name();
        activeRecording.actions.add(action);
    }

    public static void recordUpdateBlockBreaking(class_2338 pos, class_2350 direction) {
        if (!isRecording()) {
            return;
        }

        TasAction action = new TasAction(activeRecording.frames.size(), "update_block_breaking");
        writeBlock(action, pos);
        action.direction = direction.name();
        activeRecording.actions.add(action);
    }

    public static void recordCancelBlockBreaking() {
        if (!isRecording()) {
            return;
        }

        // Needs no position or hand, because replay calls method_2925 with no arguments.
        activeRecording.actions.add(new TasAction(activeRecording.frames.size(), "cancel_block_breaking"));
    }

    public static void recordUseBlock(class_1268 hand, class_3965 hitResult) {
        if (!isRecording()) {
            return;
        }

        TasAction action = new TasAction(activeRecording.frames.size(), "use_block");
        writeBlock(action, hitResult.method_17777());
        action.direction = hitResult.method_17780().name();
        action.hand = hand.name();
        // The exact hit point is kept next to the block so replay can build an equal class_3965.
        action.hitX = hitResult.method_17784().field_1352;
        action.hitY = hitResult.method_17784().field_1351;
        action.hitZ = hitResult.method_17784().field_1350;
        action.insideBlock = hitResult.method_17781();
        activeRecording.actions.add(action);
    }

    public static void recordUseItem(class_1268 hand) {
        if (!isRecording()) {
            return;
        }

        TasAction action = new TasAction(activeRecording.frames.size(), "use_item");
        action.hand = hand.name();
        activeRecording.actions.add(action);
    }

    public static void recordAttackEntity(class_1297 entity) {
        if (!isRecording()) {
            return;
        }

        TasAction action = new TasAction(activeRecording.frames.size(), "attack_entity");
        // Only the numeric id is stored; replay looks it up with method_8469 and skips the action
        // if nothing matches.
        action.entityId = entity.method_5628();
        activeRecording.actions.add(action);
    }

    private static void recordFrame(class_746 player) {
        class_243 velocity = player.method_18798();
        // Called only from tick when no playback is running, so there is one frame per client tick
        // while recording.
        activeRecording.frames.add(new TasFrame(
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                velocity.field_1352,
                velocity.field_1351,
                velocity.field_1350,
                player.method_36454(),
                player.method_36455(),
                player.method_24828(),
                player.method_5624(),
                player.method_5715()
        ));
    }

    private static void tickPlayback(class_746 player) {
        // An empty recording or an index past the last frame ends playback; with 3 frames, ticks
        // apply indices 0, 1 and 2 and the fourth tick stops it.
        if (activePlayback.frames.isEmpty() || playbackIndex >= activePlayback.frames.size()) {
            stopPlayback();
            return;
        }

        // Post-increment: frameIndex is the frame applied now, and playbackIndex already points at
        // the next one.
        int frameIndex = playbackIndex++;
        // At index 0 the previous frame is the first frame itself, so the previous-tick fields do
        // not hold the position from before playback.
        TasFrame previousFrame = activePlayback.frames.get(Math.max(0, frameIndex - 1));
        TasFrame frame = activePlayback.frames.get(frameIndex);
        player.method_5808(frame.x(), frame.y(), frame.z(), frame.yaw(), frame.pitch());
        player.method_5847(frame.yaw());
        player.method_5636(frame.yaw());
        applyRenderInterpolationSource(player, previousFrame, frame);
        player.method_18800(frame.velocityX(), frame.velocityY(), frame.velocityZ());
        player.method_24830(frame.onGround());
        player.method_5728(frame.sprinting());
        player.method_5660(frame.sneaking());
        // Actions tagged with this index are replayed after the player has been placed at this
        // frame's position and facing.
        replayActions(class_310.method_1551(), frameIndex);
    }

    private static void warnSingleplayer(class_310 client) {
        if (client != null && client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43471("swidgets_tas.singleplayer_only"), true);
        }
    }

    // Scales the integrated server's tick rate from the normal 20 ticks per second
    private static void updateServerTickRate(class_310 client) {
        if (client == null || client.method_1576() == null) {
            return;
        }

        // For example speed 0.5 gives 10 ticks per second and 2.0 gives 40.
        client.method_1576().method_54833().method_54671(20.0F * speed);

    }

    private static void replayActions(class_310 client, int frame) {
        // Replay needs field_1761, the player and the world; if any is null this tick's actions
        // are skipped, not kept for later.
        if (client.field_1761 == null || client.field_1724 == null || client.field_1687 == null || activePlayback == null) {
            return;
        }
        // A recording read from JSON can carry a null list, which is treated as having no actions.
        if (activePlayback.actions == null) {
            return;
        }

        // Scans every action on every tick, so cost grows with the total action count; actions
        // sharing a frame replay in recorded order.
        for (TasAction action : activePlayback.actions) {
            if (action.frame != frame) {
                continue;
            }

            switch (action.type) {
                case "attack_block" -> {
                    client.field_1761.method_2910(readBlock(action), readDirection(action));
                    // Attacks and block breaking always swing field_5808; the use actions swing
                    // the hand that was recorded.
                    swing(client, class_1268.field_5808);
                }
                case "update_block_breaking" -> {
                    client.field_1761.method_2902(readBlock(action), readDirection(action));
                    swing(client, class_1268.field_5808);
                }
                case "cancel_block_breaking" -> client.field_1761.method_2925();
                case "use_block" -> {
                    class_1268 hand = readHand(action);
                    // The class_3965 is rebuilt from the stored hit point, side, block and
                    // insideBlock flag.
                    client.field_1761.method_2896(client.field_1724, hand, new class_3965(
                            new class_243(action.hitX, action.hitY, action.hitZ),
                            readDirection(action),
                            readBlock(action),
                            action.insideBlock
                    ));
                    swing(client, hand);
                }
                case "use_item" -> {
                    class_1268 hand = readHand(action);
                    client.field_1761.method_2919(client.field_1724, hand);
                    swing(client, hand);
                }
                case "attack_entity" -> {
                    class_1297 entity = client.field_1687.method_8469(action.entityId);
                    if (entity != null) {
                        client.field_1761.method_2918(client.field_1724, entity);
                        swing(client, class_1268.field_5808);
                    }
                }
                // Any other type string is ignored.
                default -> {
                }
            }
        }
    }

    // Sets the previous-tick position and rotation so rendering interpolates between frames
    private static void applyRenderInterpolationSource(class_746 player, TasFrame previousFrame, TasFrame frame) {
        // Both sets of previous-position fields take the previous frame's position.
        player.field_6014 = previousFrame.x();
        player.field_6036 = previousFrame.y();
        player.field_5969 = previousFrame.z();
        player.field_6038 = previousFrame.x();
        player.field_5971 = previousFrame.y();
        player.field_5989 = previousFrame.z();
        // Only yaw goes through smoothAngle, and that value is copied into field_6259 and
        // field_6220 too; pitch is used as recorded.
        player.field_5982 = smoothAngle(previousFrame.yaw(), frame.yaw());
        player.field_6004 = previousFrame.pitch();
        player.field_6259 = player.field_5982;
        player.field_6220 = player.field_5982;
    }

    // Previous angle moved next to the current one so interpolation takes the short way round
    private static float smoothAngle(float previous, float current) {
        return current - class_3532.method_15393(current - previous);
    }

    private static void swing(class_310 client, class_1268 hand) {
        if (client.field_1724 != null) {
            client.field_1724.method_6104(hand);
        }
    }

    private static void writeBlock(TasAction action, class_2338 pos) {
        action.x = pos.method_10263();
        action.y = pos.method_10264();
        action.z = pos.method_10260();
    }

    private static class_2338 readBlock(TasAction action) {
        // Integer coordinates come back exactly as writeBlock stored them.
        return new class_2338(action.x, action.y, action.z);
    }

    private static class_2350 readDirection(TasAction action) {
        if (action.direction == null) {
            // A missing direction falls back to field_11036, as does a name valueOf does not
            // recognise.
            return class_2350.field_11036;
        }

        try {
            return class_2350.valueOf(action.direction);
        } catch (IllegalArgumentException exception) {
            return class_2350.field_11036;
        }
    }

    private static class_1268 readHand(TasAction action) {
        // Anything other than exactly OFF_HAND, including null, replays with field_5808.
        return "OFF_HAND".equals(action.hand) ? class_1268.field_5810 : class_1268.field_5808;
    }
}
