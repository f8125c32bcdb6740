// Stand-in for Flywheel: a kind of instance, and its factory.
package dev.engine_room.flywheel.api.instance;

public interface InstanceType<I extends Instance> {
    I create();
}
