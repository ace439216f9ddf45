/*
 * One recorded interaction, kept in a recording's action list and written to JSON: frame is the
 * index of the TasFrame it belongs to, and type decides which of the other fields replay reads.
 */
package com.melmevel.tas.tas;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TasAction {
    public int frame;
    public String type;
    public int x;
    public int y;
    public int z;
    public String direction;
    public String hand;
    public double hitX;
    public double hitY;
    public double hitZ;
    public boolean insideBlock;
    public int entityId;

    public TasAction() {
    }

    public TasAction(int frame, String type) {
        this.frame = frame;
        this.type = type;
    }
}
