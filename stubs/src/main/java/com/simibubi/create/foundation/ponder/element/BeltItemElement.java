// Stand-in for Create: an item shown riding a belt in a Ponder scene.
package com.simibubi.create.foundation.ponder.element;

import net.createmod.ponder.api.element.PonderElement;

public class BeltItemElement implements PonderElement {
}
