// Stand-in for Create: the key of a kind of block entity behaviour.
package com.simibubi.create.foundation.blockEntity.behaviour;

public class BehaviourType<T extends BlockEntityBehaviour> {
}
