// Stand-in for Create: where a behaviour's value slot sits on the block.
package com.simibubi.create.foundation.blockEntity.behaviour;

public abstract class ValueBoxTransform {
}
