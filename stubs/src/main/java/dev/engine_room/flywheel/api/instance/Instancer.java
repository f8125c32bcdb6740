// Stand-in for Flywheel: makes instances.
package dev.engine_room.flywheel.api.instance;

public interface Instancer<I extends Instance> {
    I createInstance();
}
