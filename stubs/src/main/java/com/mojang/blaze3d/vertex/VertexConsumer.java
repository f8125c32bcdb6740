// Stand-in for Minecraft: where rendered vertices go.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
