/*
 * Appends a stress-impact section to the Rawer item tooltip, based on the configured stress per
 * RPM for the level at hand. The value is ranked against Create's server kinetics thresholds to
 * pick a low, medium or high tier. That tier is drawn as a three-segment bar in the tier's colour.
 * Players wearing goggles then see the exact number, and everyone else sees the tier name.
 */
package com.sydavan.createraw.client;

import com.sydavan.createraw.registry.CRBlocks;
import com.sydavan.createraw.registry.CRConfig;
import com.simibubi.create.content.equipment.goggles.GogglesItem;
import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.foundation.item.TooltipHelper;
import com.simibubi.create.foundation.item.TooltipModifier;
import com.simibubi.create.foundation.utility.CreateLang;
import com.simibubi.create.infrastructure.config.AllConfigs;
import com.simibubi.create.infrastructure.config.CKinetics;

import java.util.List;

import net.createmod.catnip.lang.Lang;
import net.createmod.catnip.lang.LangBuilder;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * Adds the Rawer's stress impact to its item tooltip. The configured impact per
 * RPM is ranked against Create's medium/high thresholds for the progress bar;
 * players wearing goggles see the exact value instead of the tier name.
 */
public final class RawerKineticStats implements TooltipModifier {

    @Override
    public void modify(ItemTooltipEvent context) {
        Level level = context.getContext().level();
        // When the tooltip context has no level, the holding entity's level is used; level can
        // still be null if there is no entity either.
        if (level == null && context.getEntity() != null) {
            level = context.getEntity().level();
        }
         double impact = CRConfig.stressImpactPerRpm(level);
        // Nothing is added when Create's stress display is off, when the block hides its impact,
        // or when the configured impact is zero or negative.
        if (!IRotate.StressImpact.isEnabled()
                || CRBlocks.RAWER.get().hideStressImpact()
                || impact <= 0) {
            return;
        }
         CKinetics config = AllConfigs.server().kinetics;
        // Both thresholds are inclusive. With sample thresholds of medium 4 and high 8, an impact
        // of 4 ranks MEDIUM, 8 ranks HIGH and 3.9 ranks LOW.
        IRotate.StressImpact mapped =
                  impact >= config.highStressImpact.get() ? IRotate.StressImpact.HIGH
                : impact >= config.mediumStressImpact.get() ? IRotate.StressImpact.MEDIUM
                : IRotate.StressImpact.LOW;

        List<Component> tooltip = context.getToolTip();
        tooltip.add(CommonComponents.EMPTY);
        CreateLang.translate("tooltip.stressImpact")
                .style(ChatFormatting.GRAY)
                .addTo(tooltip);

         // ordinal + 1 fills 1, 2 or 3 of the three bar segments for LOW, MEDIUM and HIGH.
         LangBuilder explanation = CreateLang.builder()
                .add(CreateLang.text(TooltipHelper.makeProgressBar(3, mapped.ordinal() + 1))
                        .style(mapped.getAbsoluteColor()));

        if (context.getEntity() != null && GogglesItem.isWearingGoggles(context.getEntity())) {
            // With goggles: show the real stress-per-RPM number instead of the three-tier label
            explanation.add(CreateLang.number(impact))
                    .text("x")
                    .add(CreateLang.translate("generic.unit.rpm"))
                    .addTo(tooltip);
        } else {
            // Lang.asId turns the enum name into the lower-case id used as the key suffix.
            explanation.translate("tooltip.stressImpact." + Lang.asId(mapped.name()))
                    .addTo(tooltip);
        }
    }
}
