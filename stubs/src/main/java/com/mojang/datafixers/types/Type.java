// Stand-in for Minecraft: DataFixerUpper's data type (only passed as null).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
