// Stand-in for Ponder: a scene element.
package net.createmod.ponder.api.element;

public interface PonderElement {
}
