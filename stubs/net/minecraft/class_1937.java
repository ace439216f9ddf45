// Stand-in for Minecraft's world: its entities by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    private final Map<Integer, class_1297> entities = new HashMap<>();

    public <T extends class_1297> T add(T entity) {
        this.entities.put(entity.method_5628(), entity);
        return entity;
    }

    public class_1297 method_8469(int id) {
        return this.entities.get(id);
    }
}
