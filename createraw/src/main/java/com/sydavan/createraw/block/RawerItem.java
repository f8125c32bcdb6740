/*
 * Block item whose tooltip, after the inherited lines, adds a translated requirement line showing
 * the minimum speed read from CRConfig for the tooltip's level.
 */
package com.sydavan.createraw.block;

import com.sydavan.createraw.registry.CRConfig;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;

public class RawerItem extends BlockItem {
	/**
	 * Plain RGB values with no alpha: brown colours the whole requirement sentence, gold only the
	 * number inside it.
	 */
	private static final int CREATE_BROWN = 0xc9974c;
	private static final int CREATE_GOLD = 0xf1dd79;

	public RawerItem(Block block, Item.Properties properties) {
		super(block, properties);
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents,
		TooltipFlag tooltipFlag) {
		super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
		float minimumSpeed = CRConfig.minimumSpeed(context.level());
		// Whole values drop the decimal part, so 64.0 shows as "64" while 32.5 stays "32.5".
		String rpm = minimumSpeed == (int) minimumSpeed ? Integer.toString((int) minimumSpeed) : Float.toString(minimumSpeed);
		tooltipComponents.add(Component.translatable("createraw.tooltip.rawer.requirement", Component.literal(rpm)
			.withStyle(s -> s.withColor(CREATE_GOLD))).withStyle(s -> s.withColor(CREATE_BROWN)));
	}
}
