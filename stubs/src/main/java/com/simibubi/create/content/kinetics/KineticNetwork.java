// Stand-in for Create: a kinetic network, its members with their stress impact per RPM.
package com.simibubi.create.content.kinetics;

import java.util.HashMap;
import java.util.Map;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

/**
 * Holds no sources or capacity, unlike Create's network; only the members' stress is kept.
 */
public class KineticNetwork {
    public Map<KineticBlockEntity, Float> members = new HashMap<>();

    public void add(KineticBlockEntity be) {
        be.setNetwork(this);
        members.put(be, be.calculateStressApplied());
    }

    public void updateStressFor(KineticBlockEntity be, float stress) {
        members.put(be, stress);
    }

    public float calculateStress() {
        float stress = 0;
        for (Map.Entry<KineticBlockEntity, Float> e : members.entrySet())
            stress += e.getValue() * Math.abs(e.getKey().getTheoreticalSpeed());
        return stress;
    }
}
