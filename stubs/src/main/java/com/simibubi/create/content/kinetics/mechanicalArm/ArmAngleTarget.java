// Stand-in for Create: the joint angles a Mechanical Arm takes to reach a point (here only the base's turn).
package com.simibubi.create.content.kinetics.mechanicalArm;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class ArmAngleTarget {
    public final float baseAngle;

    public ArmAngleTarget(BlockPos armPos, Vec3 target) {
        baseAngle = (float) Math.toDegrees(Math.atan2(target.x - armPos.getX() - 0.5, target.z - armPos.getZ() - 0.5));
    }
}
