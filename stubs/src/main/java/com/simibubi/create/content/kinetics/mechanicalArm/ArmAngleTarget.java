// Stand-in for Create: the joint angles a Mechanical Arm takes to reach a point.
package com.simibubi.create.content.kinetics.mechanicalArm;

public class ArmAngleTarget {
}
