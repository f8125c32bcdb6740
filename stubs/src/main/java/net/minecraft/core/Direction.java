// Stand-in for Minecraft: the six block faces with their axes and steps.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public enum Direction {
    DOWN(Axis.Y, AxisDirection.NEGATIVE), UP(Axis.Y, AxisDirection.POSITIVE),
    NORTH(Axis.Z, AxisDirection.NEGATIVE), SOUTH(Axis.Z, AxisDirection.POSITIVE),
    WEST(Axis.X, AxisDirection.NEGATIVE), EAST(Axis.X, AxisDirection.POSITIVE);

    private final Axis axis;
    private final AxisDirection axisDirection;

    Direction(Axis axis, AxisDirection axisDirection) {
        this.axis = axis;
        this.axisDirection = axisDirection;
    }

    public static Direction fromAxisAndDirection(Axis axis, AxisDirection dir) {
        for (Direction d : values())
            if (d.axis == axis && d.axisDirection == dir)
                return d;
        throw new IllegalArgumentException("No such direction: " + axis + " " + dir);
    }

    public Axis getAxis() { return axis; }

    public Direction getOpposite() { return fromAxisAndDirection(axis, axisDirection.opposite()); }

    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public int getStepX() { return axis == Axis.X ? axisDirection.getStep() : 0; }

    public int getStepY() { return axis == Axis.Y ? axisDirection.getStep() : 0; }

    public int getStepZ() { return axis == Axis.Z ? axisDirection.getStep() : 0; }

    public String getName() { return name().toLowerCase(Locale.ROOT); }

    @Override
    public String toString() { return getName(); }

    public enum Axis {
        X, Y, Z
    }

    public enum AxisDirection {
        POSITIVE(1), NEGATIVE(-1);

        private final int step;

        AxisDirection(int step) {
            this.step = step;
        }

        public int getStep() { return step; }

        public AxisDirection opposite() { return this == POSITIVE ? NEGATIVE : POSITIVE; }
    }

    /**
     * Only the horizontal plane; the game also has a vertical one.
     */
    public enum Plane implements Iterable<Direction> {
        HORIZONTAL;

        @Override
        public Iterator<Direction> iterator() { return List.of(NORTH, EAST, SOUTH, WEST).iterator(); }
    }
}
