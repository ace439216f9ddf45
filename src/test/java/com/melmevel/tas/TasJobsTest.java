package com.melmevel.tas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.StringJoiner;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test starts the stand-in game with the mod, as ./start does, and types commands into it
class TasJobsTest {
    private static final String TAS_SCREEN = "== Swidgets TAS ==\n1. [Speed: 1.0x]\n2. [Start recording]\n3. [Done]\n4. Library\n";
    // Records three frames, with one of each action on the third, and opens the screen again
    private static final String RECORD = "esc\nclick 2\nclick 2\nesc\nesc\nmove 0.5 0 0\nlook 90 10\nsprint on\nsneak on\ntick 2\n"
            + "attack 1 64 2 up\nmine 1 64 2 up\nrelease\nuse 3 64 4 north off\nuse-item\nhit 2\ntick\nesc\nclick 2\nclick 2\nclick 3\nclick 2\n";
    private static final String ACTIONS = "attack block 1 64 2 UP\nmine block 1 64 2 UP\nstop mining\n"
            + "use block 3 64 4 NORTH OFF_HAND at 3.50 64.50 4.50 inside false\nuse item MAIN_HAND\nattack entity 2\n";

    @TempDir
    Path gameDir;

    private String start(String commands) throws Exception {
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Launcher", "--gameDir", this.gameDir.toString())
                .redirectErrorStream(true).start();
        game.getOutputStream().write((commands + "quit\n").getBytes());
        game.getOutputStream().close();
        String out = new String(game.getInputStream().readAllBytes());
        assertEquals(0, game.waitFor(), out);
        return out;
    }

    private Path file() {
        return this.gameDir.resolve("config/swidgets_tas_recordings.json");
    }

    private JsonArray library() throws Exception {
        return JsonParser.parseString(Files.readString(this.file())).getAsJsonArray();
    }

    @Test
    void pauseMenuOpensTheScreenAndDoneOrEscGoesBack() throws Exception {
        String out = this.start("esc\nscreen\nclick 2\nscreen\nclick 3\nscreen\nclick 2\nesc\nscreen\n");
        String menu = "== Game Menu ==\n1. [Back to Game]\n2. [TAS Tools]\n";
        assertTrue(out.contains("> screen\n" + menu + "> click 2\n> screen\n" + TAS_SCREEN + "5. No recordings yet\n> click 3\n> screen\n" + menu), out);
        assertTrue(out.endsWith("> esc\n> screen\n" + menu), out);
        assertFalse(out.contains("swidgets_tas."), out);
    }

    @Test
    void speedSliderSetsTheTickRateAndEveryTickKeepsIt() throws Exception {
        String out = this.start("esc\nclick 2\nslide 1 0\nscreen\nslide 1 1\njoin singleplayer\ntick\n");
        assertTrue(out.contains("> slide 1 0\nServer tick rate set to 2.0 (was 20.0)\n> screen\n== Swidgets TAS ==\n1. [Speed: 0.1x]"), out);
        assertTrue(out.contains("> slide 1 1\nServer tick rate set to 100.0 (was 2.0)\n"), out);
        assertTrue(out.endsWith("> tick\nServer tick rate set to 100.0 (was 20.0)\n"), out);
    }

    @Test
    void recordingSavesEachFrameAndActionToTheLibrary() throws Exception {
        assertTrue(this.start(RECORD).contains("[action bar] Saved recording TAS "));
        JsonObject recording = this.library().get(0).getAsJsonObject();
        assertEquals(3, recording.getAsJsonArray("frames").size());
        assertEquals(JsonParser.parseString("{x:1.0,y:64.0,z:0.0,velocityX:0.5,velocityY:0.0,velocityZ:0.0,yaw:90.0,pitch:10.0,"
                + "onGround:true,sprinting:true,sneaking:true}"), recording.getAsJsonArray("frames").get(1));
        JsonArray actions = recording.getAsJsonArray("actions");
        assertEquals(6, actions.size());
        String[] types = {"attack_block", "update_block_breaking", "cancel_block_breaking", "use_block", "use_item", "attack_entity"};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], actions.get(i).getAsJsonObject().get("type").getAsString());
            assertEquals(2, actions.get(i).getAsJsonObject().get("frame").getAsInt());
        }
        assertEquals(JsonParser.parseString("{frame:2,type:use_block,x:3,y:64,z:4,direction:NORTH,hand:OFF_HAND,hitX:3.5,hitY:64.5,"
                + "hitZ:4.5,insideBlock:false,entityId:0}"), actions.get(3));
        assertEquals(2, actions.get(5).getAsJsonObject().get("entityId").getAsInt());
    }

    @Test
    void aRecordingWithNoFramesIsNotSavedButOneLeftBehindIs() throws Exception {
        this.start("esc\nclick 2\nclick 2\nclick 2\nclick 2\nesc\nesc\ntick\njoin singleplayer\n");
        assertEquals(1, this.library().size());
        assertEquals(1, this.library().get(0).getAsJsonObject().getAsJsonArray("frames").size());
    }

    @Test
    void playbackReplaysFramesAndActionsButNotInMultiplayer() throws Exception {
        String out = this.start(RECORD + "move 0 0 0\nsprint off\nclick 6\ntick\nwhere\ntick\ntick\nwhere\n"
                + "join multiplayer\nesc\nclick 2\nclick 2\nclick 6\nscreen\nesc\nesc\nmove 1 0 0\ntick\nwhere\n");
        assertTrue(out.contains("> click 6\n[action bar] Playing TAS "), out);
        assertTrue(out.contains("> where\nplayer 1 at 0.50 64.00 0.00 yaw 90.0 pitch 10.0 head 90.0 body 90.0 velocity 0.50 0.00 0.00"
                + " previous 0.50 64.00 0.00 yaw 90.0 on-ground sprinting sneaking\n> tick\n> tick\n" + ACTIONS
                + "> where\nplayer 1 at 1.50 64.00 0.00 yaw 90.0 pitch 10.0 head 90.0 body 90.0 velocity 0.50 0.00 0.00"
                + " previous 1.00 64.00 0.00 yaw 90.0 on-ground sprinting sneaking\n"), out);
        String only = "[action bar] TAS tools work in singleplayer only\n";
        assertTrue(out.contains("> click 2\n" + only + "> click 6\n" + only + "> screen\n" + TAS_SCREEN + "5. TAS "), out);
        assertTrue(out.endsWith("> where\nplayer 3 at 1.00 64.00 0.00 yaw 0.0 pitch 0.0 head 0.0 body 0.0 velocity 1.00 0.00 0.00"
                + " previous 0.00 0.00 0.00 yaw 0.0 on-ground\n"), out);
        assertEquals(1, this.library().size());
    }

    @Test
    void deleteRemovesTheRecordingFromTheScreenAndTheFile() throws Exception {
        String out = this.start(RECORD + "click 7\nscreen\n");
        assertTrue(out.endsWith("> click 7\n> screen\n" + TAS_SCREEN + "5. No recordings yet\n"), out);
        assertEquals(0, this.library().size());
    }

    @Test
    void theLibraryIsKeptAndTheScreenListsTheSixNewest() throws Exception {
        StringJoiner seeded = new StringJoiner(",", "[", "]");
        for (int day : new int[] {3, 7, 1, 5, 2, 6, 4}) {
            seeded.add("{name:'Run " + day + "',createdAt:'2020-01-0" + day + "T00:00:00Z'}");
        }
        Files.createDirectories(this.file().getParent());
        Files.writeString(this.file(), "[{");
        assertTrue(this.start("esc\nclick 2\nscreen\n").endsWith("5. No recordings yet\n"));
        Files.writeString(this.file(), seeded.toString());
        this.start(RECORD);
        String out = this.start("esc\nclick 2\nscreen\n");
        assertTrue(out.matches("(?s).*\n5\\. TAS .*\n8\\. Run 7\n.*\n11\\. Run 6\n.*\n14\\. Run 5\n.*\n17\\. Run 4\n.*\n20\\. Run 3\n21\\. \\[Play]\n22\\. \\[Delete]\n"), out);
        assertEquals(8, this.library().size());
    }
}
