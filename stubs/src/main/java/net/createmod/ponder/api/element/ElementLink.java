// Stand-in for Ponder: a handle to a scene element.
package net.createmod.ponder.api.element;

public interface ElementLink<T extends PonderElement> {
    T element();
}
