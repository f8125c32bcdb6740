/*
 * The load runs in this class's static initialiser, so the first call to rawer in a JVM triggers
 * it and later calls reuse the same ModContainer.
 */
package com.sydavan.createraw;

import com.sydavan.createraw.block.RawerBlock;
import com.sydavan.createraw.block.RawerBlockEntity;
import com.sydavan.createraw.client.CRClient;
import com.sydavan.createraw.client.CRPolicyClientEvents;
import com.sydavan.createraw.registry.CRBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;

/** Loads the mod once per test run, as the example does, and places Rawers in small worlds. */
public final class TestGame {
    public static final ModContainer MOD;

    static {
        try {
            MOD = ModLoader.load(CreateRaw.class, CRClient.class, CRPolicyClientEvents.class);
        } catch (ReflectiveOperationException e) {
            // A failed load makes this class, and so every test that places a Rawer, fail to
            // initialise.
            throw new ExceptionInInitializerError(e);
        }
    }

    private TestGame() {
    }

    public static RawerBlockEntity rawer(Level level, BlockPos pos, Direction facing, float rpm) {
        // Placing the block creates its block entity, so it is read back from the level rather
        // than built here.
        level.setBlock(pos, CRBlocks.RAWER.get().defaultBlockState().setValue(RawerBlock.FACING, facing), 3);
        RawerBlockEntity rawer = (RawerBlockEntity) level.getBlockEntity(pos);
        // Speed is set directly, without any kinetic source placed nearby.
        rawer.setSpeed(rpm);
        return rawer;
    }
}
