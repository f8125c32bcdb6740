// Stand-in for Minecraft: a block-state property over some directions.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    protected DirectionProperty(String name, List<Direction> values) {
        super(name, Direction.class, values);
    }

    public static DirectionProperty create(String name, Direction... values) {
        List<Direction> sorted = Arrays.stream(Direction.values()).filter(Arrays.asList(values)::contains).toList();
        return new DirectionProperty(name, sorted);
    }
}
