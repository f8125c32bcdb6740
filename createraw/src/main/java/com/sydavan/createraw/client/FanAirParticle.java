/*
 * Implements the fan's air puff. The provider clamps the requested vertical speed to a small
 * downward range, and the particle falls straight down at that constant speed, with physics and
 * gravity off. Each tick the particle advances its sprite frame and moves. It is removed once its
 * age reaches the lifetime or once it has dropped half a block below its spawn height.
 */
package com.sydavan.createraw.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

/**
 * A faint air puff drifting down from the Rawer's fan; it is removed once it
 * has dropped to the belt or its lifetime runs out.
 */
public class FanAirParticle extends TextureSheetParticle {
    private static final double FAN_TO_BELT_DROP = 0.5;
    private final SpriteSet sprites;
    private final double targetY;

    private FanAirParticle(ClientLevel level, double x, double y, double z, double speedY, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;
        // With physics off nothing stops the fall, so this height is the only place where the drop
        // ends early.
        this.targetY = y - FAN_TO_BELT_DROP;
        this.quadSize *= 0.75f;
        this.hasPhysics = false;
        this.gravity = 0;
        this.lifetime = 100;
        this.xd = 0.0;
        this.yd = speedY;
        this.zd = 0.0;
        this.setColor(0.87f, 0.87f, 0.87f);
        this.setAlpha(0.25f);
        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        // age is compared before it is incremented, and y is read before this tick's move. At -0.2
        // per tick, the particle moves three times to 0.6 below spawn and is removed on the fourth
        // tick.
        if (this.age++ >= this.lifetime || this.y <= this.targetY) {
            this.remove();
            return;
        }
        this.setSpriteFromAge(this.sprites);
        this.move(this.xd, this.yd, this.zd);
    }

    @Override
    public @NotNull ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level,
                                       double x, double y, double z,
                                       double dx, double dy, double dz) {
            // The clamp always gives downward motion: a zero or upward dy becomes -0.005, and a dy
            // of -1 becomes -0.2. At -0.005, covering 0.5 blocks takes about 100 ticks, so the
            // drop and the lifetime end together.
            double speedY = Mth.clamp(dy, -0.2, -0.005);
            return new FanAirParticle(level, x, y, z, speedY, this.sprites);
        }
    }
}
