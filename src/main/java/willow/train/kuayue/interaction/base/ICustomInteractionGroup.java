/*
 * A named collection of interactions keyed by key(); InteractionProcressor stores groups by name()
 * and resolves interactions through getInteraction.
 */
package willow.train.kuayue.interaction.base;

import java.util.HashMap;

import net.minecraft.network.chat.Component;

public interface ICustomInteractionGroup {
    void addInteractions(ICustomInteraction... interactions);
    String name();
    boolean automaticOnly();
    Component descriptionId();
    HashMap<String, ICustomInteraction> interactions();
    ICustomInteraction getInteraction(String key);
}
